/*
 * Mutable holder of shape drawing and layout values, exposed as public fields with a few getters,
 * plus a list of child attribute sets.
 */
package com.bratevio.stablediffusion;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class ShapeStyle {
    public int strokeWidth = 0;
    public int dashOffset = 0;
    @ColorInt
    public int[] gradientColors = null;
    /**
     * These fields have no initializer, so they start at Java defaults: 0, false or null.
     */
    @ColorInt
    public int backgroundColor;
    public int marginTop;
    public int cornerRadius;
    public int textColor;
    public int strokeColor;
    public int elevation;
    public int shadowRadius;
    public boolean visible;
    public StyleAttributes fillStyle;

    public int getTextColor() {
        return textColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getDashOffset() {
        return dashOffset;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Only the reference is final; the list starts empty and can still be changed.
     */
    public final List<StyleAttributes> children = new ArrayList<>();
}
