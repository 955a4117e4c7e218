/*
 * Stand-in for the UltimateBarX library (not served): status bar colour or transparency, light
 * (dark icons) flag, and the status bar height.
 */
package com.zackratos.ultimatebarx.ultimatebarx.java;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BarUtils;

public class UltimateBarX {

    public static StatusBar statusBarOnly(FragmentActivity activity) {
        return new StatusBar(activity);
    }

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    /** Status bar settings, applied to the activity's window by {@link #apply()}. */
    public static class StatusBar {

        private final FragmentActivity activity;
        private boolean transparent;
        private int color;
        private boolean light;

        StatusBar(FragmentActivity activity) {
            this.activity = activity;
        }

        /** Transparent status bar with the content drawn under it. */
        public StatusBar transparent() {
            transparent = true;
            color = Color.TRANSPARENT;
            return this;
        }

        public StatusBar color(int color) {
            this.color = color;
            return this;
        }

        /** Light status bar: dark icons. */
        public StatusBar light(boolean light) {
            this.light = light;
            return this;
        }

        public void apply() {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (transparent) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
