package com.bratevio.stablediffusion;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A loading drawable made of spinner bars. draw() hands the canvas to {@link #drawContent}.
 */
public abstract class LoadingDrawableBase extends Drawable {

    public abstract int getSpinnerCount();

    public abstract SpinnerBar getSpinnerBar(int index);

    public abstract void drawContent(Canvas canvas);

    /**
     * The largest square centred in the bounds, its half side rounded down: 100x60 at the origin
     * gives (20, 0, 80, 60).
     */
    public Rect getInnerRect(Rect bounds) {
        int half = Math.min(bounds.width(), bounds.height()) / 2;
        return new Rect(bounds.centerX() - half, bounds.centerY() - half,
                bounds.centerX() + half, bounds.centerY() + half);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        drawContent(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
