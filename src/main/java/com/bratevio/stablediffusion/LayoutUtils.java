/*
 * Two helpers built on the application context from AppContextHolder: one reports whether the
 * current locale lays out right-to-left, the other inflates a layout resource without a parent.
 */
package com.bratevio.stablediffusion;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

public class LayoutUtils {

    public static boolean isRtl() {
        // Below API 17 this is false; from API 24 the first entry of the locale list is checked,
        // earlier the single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && TextUtils.getLayoutDirectionFromLocale(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        AppContextHolder.getContext().getResources().getConfiguration().getLocales().get(0) :
                        AppContextHolder.getContext().getResources().getConfiguration().locale) == View.LAYOUT_DIRECTION_RTL;
    }

    public static View inflateLayout(@LayoutRes int layoutId) {
        LayoutInflater layoutInflater = (LayoutInflater) AppContextHolder.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the layout's root attributes yield no layout params until the view is
        // added to a parent.
        return layoutInflater.inflate(layoutId, null);
    }
}
