/*
 * Forwards to utilcode's ScreenUtils, fully qualified because this class has the same simple name.
 */
package com.bratevio.stablediffusion;

/**
 * Screen size in pixels (utilcode).
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
    }
}
