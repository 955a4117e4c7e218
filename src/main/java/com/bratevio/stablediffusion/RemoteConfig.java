package com.bratevio.stablediffusion;

import android.text.TextUtils;

import com.nil.vvv.utils.AdSwitchUtils;

/**
 * Small helpers around the online config.
 */
public class RemoteConfig {

    public static boolean isEmptyKey(String key) {
        return TextUtils.isEmpty(key);
    }

    /**
     * True when the reply data contains the given error code.
     */
    public static boolean containsCode(String data, String code) {
        return data != null && data.contains(code);
    }

    /**
     * The online config value of the key, or def when it is empty.
     */
    public static String getConfig(String key, String def) {
        String value = AdSwitchUtils.getInstance(AppContextHolder.getContext()).getString(key);
        return TextUtils.isEmpty(value) ? def : value;
    }
}
