/*
 * Watches the activity's visible window height on each global layout pass, reporting a large drop
 * as the keyboard showing and a large rise as it hiding. The first pass only records a baseline in
 * lastHeight, and later passes compare against it.
 */
package com.bratevio.stablediffusion;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardDetector {

    public View decorView;
    public int lastHeight;
    public KeyboardListener listener;

    public static void attach(Activity activity, KeyboardListener listener) {
        new SoftKeyboardDetector(activity).setListener(listener);
    }

    public SoftKeyboardDetector(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取当前窗口可视区域大小
                decorView.getWindowVisibleDisplayFrame(rect);
                int h = rect.height();
                System.out.println(h + "");
                // Example: with a baseline of 2000 and a new height of 1200, the drop is 800 >
                // 200, so onKeyboardShown(800) fires and 1200 becomes the baseline. Changes of 200
                // or less in either direction fire nothing and leave the baseline as it was.
                if (lastHeight == 0) {
                    lastHeight = h;
                } else if (lastHeight == h) {
                    // 如果两次高度一样，就略过
                    return;
                } else if (lastHeight - h > 200) { // 高度变化超过200，可认为键盘被打开
                    if (listener != null) {
                        listener.onKeyboardShown(lastHeight - h);
                    }
                    lastHeight = h;
                } else if (h - lastHeight > 200) { // 高度变化超过200，可认为键盘被关闭
                    if (listener != null) {
                        listener.onKeyboardHidden(h - lastHeight);
                    }
                    lastHeight = h;
                }

            }
        });
    }

    public final void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }
}
