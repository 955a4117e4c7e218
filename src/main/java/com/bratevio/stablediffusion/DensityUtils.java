/*
 * Converts dp to whole pixels by screen density through utilcode's SizeUtils.
 */
package com.bratevio.stablediffusion;

import com.blankj.utilcode.util.SizeUtils;

public class DensityUtils {

    /**
     * dp to pixels.
     */
    public static int dp(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
