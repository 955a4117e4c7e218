/*
 * Creates GradientDrawable backgrounds in code: a solid rounded rectangle, or a horizontal
 * gradient that rounds only the chosen corners.
 */
package com.bratevio.stablediffusion;

import android.graphics.drawable.GradientDrawable;

/**
 * GradientDrawable builders.
 */
public class DrawableFactory {

    /**
     * Solid colour with all corners rounded.
     */
    public static GradientDrawable createRoundDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius is taken as pixels, so callers convert dp first, as in DensityUtils.dp(20f).
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Left-to-right gradient of the colours; only the flagged corners get the radius.
     */
    public static GradientDrawable createGradientDrawable(boolean topLeft, boolean topRight,
                                                          boolean bottomRight, boolean bottomLeft,
                                                          int radius, int[] colors) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // An unflagged corner gets radius 0 and stays square.
        float tl = topLeft ? radius : 0;
        float tr = topRight ? radius : 0;
        float br = bottomRight ? radius : 0;
        float bl = bottomLeft ? radius : 0;
        // setCornerRadii takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, so each value appears twice; with only topLeft set and radius
        // 10 the array is {10,10,0,0,0,0,0,0}.
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return drawable;
    }
}
