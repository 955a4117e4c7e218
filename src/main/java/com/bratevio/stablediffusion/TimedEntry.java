/*
 * Mutable record keyed by a task id, holding a label, a status code and an expiry time in epoch
 * milliseconds that decides validity.
 */
package com.bratevio.stablediffusion;

public class TimedEntry {

    public String label;
    public String key;
    public int statusCode;
    public long expiryTime;

    public TimedEntry(String taskId) {
        this.key = taskId;
    }

    public boolean isValid() {
        // Strictly later than now; the default 0 and invalidate both make an entry invalid.
        return this.expiryTime > System.currentTimeMillis();
    }

    public void invalidate() {
        this.expiryTime = 0;
    }

    public void setStatusCode(int status) {
        this.statusCode = status;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }
}
