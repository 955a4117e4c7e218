/*
 * Stand-in for the maker's switch/config reader: values of the online config map that the app
 * caches under XmbOnlineConfigAgent.getCacheMapKey(appKey) in utilcode's CacheDiskStaticUtils.
 */
package com.nil.vvv.utils;

import android.content.Context;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.valsavia.mta.util.XmbOnlineConfigAgent;

import java.util.Map;

public class AdSwitchUtils {

    private static final AdSwitchUtils INSTANCE = new AdSwitchUtils();

    /** Config keys. */
    public enum Vs {
        weixin_appid,
        weixinpay_sys_key,
        kf_qq,
        kf_wx;

        /** The config key name. */
        public final String value = name();
    }

    /** The context is not needed here and may be null. */
    public static AdSwitchUtils getInstance(Context context) {
        return INSTANCE;
    }

    /** The cached online config value of key, or "" when there is none. */
    public String getString(String key) {
        Object map = CacheDiskStaticUtils.getSerializable(
                XmbOnlineConfigAgent.getCacheMapKey(XmbOnlineConfigAgent.getAppKey()));
        Object value = map instanceof Map ? ((Map<?, ?>) map).get(key) : null;
        return value == null ? "" : value.toString();
    }
}
