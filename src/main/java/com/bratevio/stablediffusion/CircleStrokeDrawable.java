package com.bratevio.stablediffusion;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleStrokeDrawable extends BoundedDrawable {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (getBounds() == null) {
            return;
        }

        paint.setStyle(Paint.Style.STROKE);
        // The radius is half the shorter side, and the stroke is one twelfth of it. For 100x60
        // bounds, the radius is 30 and the stroke is 2 after integer division. Below a radius of
        // 12 the stroke is 0, which Android draws as a hairline.
        int radius = Math.min(getBounds().width(), getBounds().height()) / 2;
        paint.setStrokeWidth(radius / 12);

        canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), radius, paint);
    }
}
