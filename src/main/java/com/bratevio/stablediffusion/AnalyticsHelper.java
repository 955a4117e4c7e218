package com.bratevio.stablediffusion;

import android.util.Log;
import android.view.View;

/**
 * Click tracking (logged only) and a guard against repeated taps.
 */
public class AnalyticsHelper {

    private static final String TAG = "AnalyticsHelper";

    public static void trackClick(View view) {
        Log.d(TAG, "click: " + view.getClass().getSimpleName() + " id=" + view.getId());
    }

    /**
     * Disables the view and enables it again after the given milliseconds.
     */
    public static void checkFastClick(View view, long millis) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), millis);
    }
}
