/*
 * Stand-in for the maker's settings helper: debug logging is on only in a debuggable app.
 */
package com.nil.sdk.utils;

import com.blankj.utilcode.util.AppUtils;

public class Spu {

    public static boolean isDebugLog(String tag) {
        return AppUtils.isAppDebug();
    }
}
