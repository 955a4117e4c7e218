package com.bratevio.stablediffusion;

import com.nil.vvv.utils.AdSwitchUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat API and order number that the WeChat pay result screen reads.
 */
public class WxApiHolder {

    private static IWXAPI api;

    /**
     * Created once with the weixin_appid of the online config.
     */
    public static synchronized IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppContextHolder.getContext(),
                    RemoteConfig.getConfig(AdSwitchUtils.Vs.weixin_appid.value, ""));
        }
        return api;
    }

    /**
     * Nothing in the app starts a WeChat payment, so there is no order number: null.
     */
    public static String getOrderNo() {
        return null;
    }
}
