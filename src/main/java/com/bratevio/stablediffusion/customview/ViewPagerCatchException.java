/*
 * Catches an IllegalArgumentException thrown by ViewPager's own touch handling in both touch entry
 * points and reports the event as not handled, so the gesture is dropped instead of ending the
 * app; both overrides follow the same pattern.
 */
package com.bratevio.stablediffusion.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that swallows the IllegalArgumentException ("pointerIndex out of range") some
 * multi-touch gestures raise, treating such an event as not handled.
 */
public class ViewPagerCatchException extends ViewPager {

    public ViewPagerCatchException(@NonNull Context context) {
        super(context);
    }

    public ViewPagerCatchException(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False tells the parent this event was not consumed, so the rest of that gesture may
            // go elsewhere.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False here means the pager does not take the gesture from its children, which keep
            // getting it.
            return false;
        }
    }
}
