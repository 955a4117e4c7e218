package com.bratevio.stablediffusion;

import androidx.core.graphics.ColorUtils;

public class ColorLuminance {

    /** True when the relative luminance is above 0.5. */
    public static boolean isLight(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5;
    }
}
