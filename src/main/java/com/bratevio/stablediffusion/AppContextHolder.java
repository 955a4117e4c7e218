/*
 * Hands out the application Context that utilcode's Utils holds.
 */
package com.bratevio.stablediffusion;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class AppContextHolder {

    public static Context getContext() {
        return Utils.getApp();
    }
}
