/*
 * Plain mutable holder of visual style values, with colors as packed ColorInt values; it has no
 * behaviour and no defaults beyond Java's.
 */
package com.bratevio.stablediffusion;

import androidx.annotation.ColorInt;

public class StyleAttributes {

    public boolean enabled;
    public boolean visible;
    @ColorInt
    public int[] colors;
    public int primaryColor;
    public int secondaryColor;
    public int width;
    public int height;
    public int opacity;
    public int radius;
    public int offsetX;
    public int offsetY;
}
