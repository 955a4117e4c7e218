/*
 * Builds an Interpolator from the control points (x1, y1) and (x2, y2), passed unchanged to
 * PathKeyframeInterpolator.
 */
package com.bratevio.stablediffusion;

import android.view.animation.Interpolator;

//创建插值器

public class CubicBezierFactory {
    //参数：xy点坐标
    public static Interpolator create(float x1, float y1, float x2, float y2) {
        return new PathKeyframeInterpolator(x1, y1, x2, y2);
    }
}
