/*
 * Stand-in for the maker's online config agent: the app key and the cache keys under which the
 * app keeps the fetched config in utilcode's CacheDiskStaticUtils (the app's CacheStore).
 */
package com.valsavia.mta.util;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.valsavia.mta.vo.OnlineConfigBean;

import java.util.ArrayList;
import java.util.HashMap;

public class XmbOnlineConfigAgent {

    public static String getAppKey() {
        return "sd_demo_app_key";
    }

    /** Key of the cached config list (ArrayList of OnlineConfigBean). */
    public static String getCacheKey(String appKey) {
        return "xmb_online_config_" + appKey;
    }

    /** The cached config list, or null when none is cached. */
    @SuppressWarnings("unchecked")
    public static ArrayList<OnlineConfigBean> getCacheDatas(String cacheKey) {
        Object o = CacheDiskStaticUtils.getSerializable(cacheKey);
        return o instanceof ArrayList ? (ArrayList<OnlineConfigBean>) o : null;
    }

    /** Key of a last-update time stamp, e.g. name "xmb_last_update". */
    public static String getLastUpdateTimeKey(String appKey, String name) {
        return name + "_" + appKey;
    }

    public static HashMap<String, String> ary2Map(ArrayList<OnlineConfigBean> list) {
        HashMap<String, String> map = new HashMap<>();
        for (OnlineConfigBean bean : list) {
            map.put(bean.getKey(), bean.getValue());
        }
        return map;
    }

    /** Key of the cached config map (HashMap key -> value), read by AdSwitchUtils. */
    public static String getCacheMapKey(String appKey) {
        return "xmb_online_config_map_" + appKey;
    }
}
