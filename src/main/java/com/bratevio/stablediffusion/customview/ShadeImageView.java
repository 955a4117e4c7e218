/*
 * Shows an image on top of a circle filled with a diagonal three-color gradient. Each constructor
 * loads the colors through initPaint, and onSizeChanged builds the gradient for the new size.
 * onDraw fills the circle first and only then lets the image view draw the image over it.
 */
package com.bratevio.stablediffusion.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bratevio.stablediffusion.R;

public class ShadeImageView extends AppCompatImageView {
    public Paint paint;
    public RectF rect;
    public int[] colors;
    public LinearGradient gradient;

    public ShadeImageView(Context context) {
        super(context);
        initPaint(context);
    }

    public ShadeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public ShadeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Setting the shader on each draw picks up the gradient most recently built by
        // onSizeChanged.
        paint.setShader(gradient);
        drawShade(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect = new RectF(0, 0, w, h);
        // The gradient runs from the top-left to the bottom-right corner with color stops at 0,
        // 0.5 and 1, so colors must hold exactly three entries; CLAMP repeats the end colors
        // beyond the corners.
        gradient = new LinearGradient(0, 0, w, h, colors,
                new float[]{0, 0.5F, 1F}, Shader.TileMode.CLAMP);
    }

    public final void drawShade(Canvas canvas) {
        // rect and gradient are assigned together, so a null rect means no size has been reported
        // yet and no gradient exists to paint with.
        if (rect == null) {
            return;
        }
        // The radius is half the width, so only a square view gets a circle touching all four
        // edges.
        canvas.drawCircle(getWidth() * 0.5F, getHeight() * 0.5F, getWidth() * 0.5F, paint);
    }

    public final void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);

        colors = new int[]{
                ContextCompat.getColor(context, R.color.btn_add_start),
                ContextCompat.getColor(context, R.color.btn_add_center),
                ContextCompat.getColor(context, R.color.btn_add_end),
        };
    }
}
