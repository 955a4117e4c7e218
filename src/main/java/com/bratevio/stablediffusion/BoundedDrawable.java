package com.bratevio.stablediffusion;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A shape drawn with a caller's paint inside its bounds, which are null until set.
 */
public abstract class BoundedDrawable {
    private Rect bounds;

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public abstract void draw(Canvas canvas, Paint paint);
}
