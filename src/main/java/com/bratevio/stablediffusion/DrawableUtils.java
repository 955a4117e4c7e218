package com.bratevio.stablediffusion;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {

    /**
     * Gradient of the colours; orientationIndex indexes GradientDrawable.Orientation (0 is top to
     * bottom).
     */
    public static GradientDrawable createGradient(int[] colors, int orientationIndex) {
        return new GradientDrawable(GradientDrawable.Orientation.values()[orientationIndex], colors);
    }
}
