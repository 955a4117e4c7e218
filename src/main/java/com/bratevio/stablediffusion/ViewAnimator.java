package com.bratevio.stablediffusion;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Draws attention to a view with one short scale pulse.
 */
public class ViewAnimator {

    /**
     * Scales the view up by 15% and back within 600 ms.
     */
    public static void animate(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f, 1f));
        animator.setDuration(600);
        animator.start();
    }
}
