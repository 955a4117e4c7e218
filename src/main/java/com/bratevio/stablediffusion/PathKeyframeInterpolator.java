/*
 * Turns a path running from (0,0) to (1,1) into an easing curve. The constructor samples the path
 * at evenly spaced arc-length steps into parallel x and y tables. getInterpolation binary-searches
 * the x table for the input and linearly interpolates y between the two samples that bracket it.
 */
package com.bratevio.stablediffusion;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

public class PathKeyframeInterpolator implements Interpolator {
    private static final float PRECISION = 0.002f;

    public final float[] xValues;
    public final float[] yValues;

    public PathKeyframeInterpolator(float cp1x, float cp1y, float cp2x, float cp2y) {
        this(buildCubicPath(cp1x, cp1y, cp2x, cp2y));
    }

    public static Path buildCubicPath(float cp1x, float cp1y, float cp2x, float cp2y) {
        Path path = new Path();
        path.moveTo(0f, 0f);
        path.cubicTo(cp1x, cp1y, cp2x, cp2y, 1f, 1f);
        return path;
    }

    public PathKeyframeInterpolator(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        // One sample per 0.002 units of arc length, plus the endpoint; for example, a straight
        // diagonal of length about 1.414 gives 707 + 1 = 708 samples.
        int numPoints = (int) (length / PRECISION) + 1;
        xValues = new float[numPoints];
        yValues = new float[numPoints];
        float[] position = new float[2];
        for (int i = 0; i < numPoints; ++i) {
            // Spreads the samples so that index 0 is the path start and the last index is its full
            // length.
            float distance = (i * length) / (numPoints - 1);
            pathMeasure.getPosTan(distance, position, null);
            xValues[i] = position[0];
            yValues[i] = position[1];
        }
    }

    @Override
    public float getInterpolation(float x) {
        // Inputs outside 0..1 are clamped to the curve's endpoints rather than looked up.
        if (x <= 0.f) {
            return 0f;
        }
        if (x >= 1f) {
            return 1f;
        }
        int startIndex = 0;
        int endIndex = xValues.length - 1;

        // Narrows start and end until they are adjacent indices around x; this relies on x values
        // rising along the path.
        while (endIndex - startIndex > 1) {
            int midIndex = (startIndex + endIndex) / 2;
            if (x < xValues[midIndex]) {
                endIndex = midIndex;
            } else {
                startIndex = midIndex;
            }
        }

        float xRange = xValues[endIndex] - xValues[startIndex];
        // Equal x at both samples, a vertical step, would divide by zero, so the lower sample's y
        // is returned.
        if (xRange == 0) {
            return yValues[startIndex];
        }

        float tInRange = x - xValues[startIndex];
        float fraction = tInRange / xRange;

        float startY = yValues[startIndex];
        float endY = yValues[endIndex];
        return startY + (fraction * (endY - startY));
    }
}
