package com.bratevio.stablediffusion;

import com.nil.vvv.utils.AdSwitchUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the WeChat API and the order number of the running WeChat payment.
 */
public class WxApiHolder {

    private static IWXAPI api;
    private static String orderNo;

    /**
     * Created once with the weixin_appid of the online config.
     */
    public static synchronized IWXAPI getApi() {
        if (api == null) {
            String appId = AdSwitchUtils.getInstance(AppContextHolder.getContext())
                    .getString(AdSwitchUtils.Vs.weixin_appid.value);
            api = WXAPIFactory.createWXAPI(AppContextHolder.getContext(), appId);
        }
        return api;
    }

    public static String getOrderNo() {
        return orderNo;
    }
}
