/*
 * Keeps a running count of local creations in SharedPreferences under one key: recordUsage adds
 * one, and queryUsedCount passes the total to a callback.
 */
package com.bratevio.stablediffusion;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * Counts the free user's local creations.
 */
public class AiArtUsageCounter {

    private static final String KEY_USED_COUNT = "ai_art_used_count";

    public static void recordUsage() {
        SPStaticUtils.put(KEY_USED_COUNT, SPStaticUtils.getInt(KEY_USED_COUNT, 0) + 1);
    }

    public static void queryUsedCount(ResultCallback<Integer> callback) {
        // A missing key counts as 0, and the callback is called at once.
        callback.onNext(SPStaticUtils.getInt(KEY_USED_COUNT, 0));
    }
}
