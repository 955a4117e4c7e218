package com.bratevio.stablediffusion;

import com.blankj.utilcode.util.CacheDiskStaticUtils;

import java.io.Serializable;

/**
 * Persistent key-value store on utilcode's disk cache (the same store the online config reads).
 * Serializable values go through put/get, Strings through putString/getString.
 */
public class CacheStore {

    /** Key of the app log kept by AppLogger. */
    static final String LOG_KEY = "app_log";

    public static void put(String key, Serializable value) {
        CacheDiskStaticUtils.put(key, value);
    }

    /**
     * Stores the value for the given number of seconds.
     */
    public static void put(String key, Serializable value, int seconds) {
        CacheDiskStaticUtils.put(key, value, seconds);
    }

    /**
     * Stores a String for the given number of seconds; it comes back from getString.
     */
    public static void put(String key, String value, int seconds) {
        CacheDiskStaticUtils.put(key, value, seconds);
    }

    public static void putString(String key, String value) {
        CacheDiskStaticUtils.put(key, value);
    }

    /**
     * The stored String, or null when missing or expired.
     */
    public static String getString(String key) {
        return CacheDiskStaticUtils.getString(key);
    }

    /**
     * The stored Serializable, or null when missing or expired.
     */
    public static Object get(String key) {
        return CacheDiskStaticUtils.getSerializable(key);
    }

    /**
     * The app log written by AppLogger, "" when empty.
     */
    public static String getLog() {
        return CacheDiskStaticUtils.getString(LOG_KEY, "");
    }
}
