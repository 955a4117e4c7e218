/*
 * Draws a filled circle centred in the view with a radius of 40% of the width; no color is set
 * here, so it stays Paint's default unless a caller changes the public paint.
 */
package com.bratevio.stablediffusion.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CircleView extends View {
    public Paint paint;

    public CircleView(Context context) {
        super(context);
        initPaint();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius ignores height: a 100x100 view leaves a 10 px margin on each side, but a view
        // shorter than 0.8 of its width clips the circle.
        canvas.drawCircle(getWidth() * 0.5F, getHeight() * 0.5F, 0.4F * getWidth(), paint);
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }
}
