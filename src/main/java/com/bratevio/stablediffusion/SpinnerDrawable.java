/*
 * Gives every spinner bar the same bounds at the top of the inner rectangle, then draws each one
 * rotated by an equal share of a full turn.
 */
package com.bratevio.stablediffusion;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws the spinner bars rotated evenly around the center of the bounds.
 */
public abstract class SpinnerDrawable extends LoadingDrawableBase {

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    Rect innerRect = getInnerRect(bounds);

    // Half-width is width·π/3.6 over the bar count, truncated: width 100 with 12 bars gives 7, a
    // 14×14 bar.
    int size = (int) (innerRect.width() * Math.PI / (2 * 1.8f) / getSpinnerCount());
    int left = innerRect.centerX() - size;
    int right = innerRect.centerX() + size;
    for (int i = 0; i < getSpinnerCount(); i++) {
      SpinnerBar spinnerBar = getSpinnerBar(i);
      spinnerBar.setBarBounds(left, innerRect.top, right, innerRect.top + size * 2);
    }
  }

  @Override
  public void drawContent(Canvas canvas) {
    for (int i = 0; i < getSpinnerCount(); i++) {
      SpinnerBar spinnerBar = getSpinnerBar(i);
      int restoreCount = canvas.save();
      // Integer division truncates the angle, so with 7 bars bar 3 sits at 154 degrees; save and
      // restore stop rotations accumulating.
      canvas.rotate(360 * i/ getSpinnerCount(), getBounds().centerX(), getBounds().centerY());
      spinnerBar.draw(canvas);
      canvas.restoreToCount(restoreCount);
    }
  }
}
