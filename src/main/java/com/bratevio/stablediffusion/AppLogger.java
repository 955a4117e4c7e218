package com.bratevio.stablediffusion;

import android.util.Log;

import java.util.Date;

/**
 * Logs to logcat and appends each line to the app log kept in CacheStore (see CacheStore.getLog()).
 */
public class AppLogger {

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
        append("I", tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
        append("D", tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
        append("W", tag, msg);
    }

    private static synchronized void append(String level, String tag, String msg) {
        String line = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss") + " " + level + "/" + tag + ": " + msg + "\n";
        CacheStore.putString(CacheStore.LOG_KEY, CacheStore.getLog() + line);
    }
}
