/*
 * Lazily creates one MainHandler on the main looper. Double-checked locking on the volatile field
 * ensures concurrent first calls create only one instance.
 */
package com.bratevio.stablediffusion;

import android.os.Looper;

public final class MainHandlerHolder {
    public static volatile MainHandler instance;

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandlerHolder.class) {
                if (instance == null) {
                    instance = new MainHandler(Looper.getMainLooper());
                }
            }
        }
        return instance;
    }
}
