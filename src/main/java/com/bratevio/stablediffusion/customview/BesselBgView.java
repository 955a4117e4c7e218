/*
 * Fills a shape covering the view, except for two rounded top corners and a rounded notch dipping
 * into the middle of the top edge. onMeasure sizes the notch and corners from the measured size.
 * drawWave rebuilds the path from those values on every draw, so the shape follows the view's
 * size. Every constructor creates the paint, white by default; setColor changes it but does not
 * invalidate, so the new color shows on the next redraw.
 */
package com.bratevio.stablediffusion.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class BesselBgView extends View {
    public Paint paint;
    public float bumpWidth, curveHeight;

    public BesselBgView(Context context) {
        super(context);
        initPaint(context);
    }

    public BesselBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public BesselBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawWave(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For a 1000x200 view, bumpWidth is 110 and curveHeight is 30, so the notch spans 3 ×
        // bumpWidth, from x 335 to x 665.
        bumpWidth = 0.11F * getMeasuredWidth();
        curveHeight = 0.15F * getMeasuredHeight();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public final void drawWave(Canvas canvas) {
        Path path = new Path();
//        贝塞尔曲线
        path.moveTo(0F, curveHeight);
        // curveHeight sets both the x and the y extent of this corner, so in the 1000x200 example
        // it is a 30 by 30 curve, pulled toward the corner by control points at 0.15 of that size.
        path.quadTo(0.15F * curveHeight, 0.15F * curveHeight, curveHeight, 0F);

        float startX = 0.5F * getWidth() - 1.5F * bumpWidth;
        float ctrl1 = 0.5F * getWidth() - bumpWidth;
        float ctrl2 = 0.5F * getWidth() - 0.75F * bumpWidth;
        float ctrl3 = 0.5F * getWidth() - 0.6F * bumpWidth;
        float ctrl4 = 0.5F * getWidth() - 0.3F * bumpWidth;
        float ctrl5 = 0.5F * getWidth() + 0.3F * bumpWidth;
        float ctrl6 = 0.5F * getWidth() + 0.6F * bumpWidth;
        float ctrl7 = 0.5F * getWidth() + 0.75F * bumpWidth;
        float ctrl8 = 0.5F * getWidth() + bumpWidth;
        float endX = 0.5F * getWidth() + 1.5F * bumpWidth;
        float y0 = 0F * getHeight();
        float y1 = 0.45F * getHeight();
        float y2 = 0.55F * getHeight();
        float y3 = 0.815F * getHeight();
        path.lineTo(startX, y0);
        path.cubicTo(ctrl1, y0, ctrl2, y1, ctrl3, y2);
        // The lowest point of this segment lies about 0.749 of the height down: its ends sit at
        // 0.55 and its controls at 0.815, so at height 200 the notch bottoms out near y 150.
        path.cubicTo(ctrl4, y3, ctrl5, y3, ctrl6, y2);
        path.cubicTo(ctrl7, y1, ctrl8, y0, endX, y0);
        path.lineTo(getWidth() - curveHeight, y0);
        path.quadTo(getWidth() - 0.15F * curveHeight, 0.15F * curveHeight, getWidth(), curveHeight);
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0F, getHeight());
        path.close();

        canvas.drawPath(path, paint);
    }

    public final void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
    }
}
