package com.bratevio.stablediffusion;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * One bar of a spinner: fills its box with its paint.
 */
public class SpinnerBar {
    private final Rect barBounds = new Rect();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setBarBounds(int left, int top, int right, int bottom) {
        barBounds.set(left, top, right, bottom);
    }

    public void draw(Canvas canvas) {
        canvas.drawRect(barBounds, paint);
    }
}
