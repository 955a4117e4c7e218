/*
 * Receives WeChat Pay callbacks from the open SDK and turns them into payment-bus events. Each
 * incoming intent, whether from onCreate or onNewIntent, is passed to the shared API holder, which
 * calls back onReq or onResp on this activity. For a pay response with code 0 it sends a signed
 * order query to the server and posts 1401 on a verified reply or 1402 otherwise. Code -1 posts
 * 1402 and any other code posts 1403. The activity finishes after every response.
 */
package com.talvedex.sdk.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.bratevio.stablediffusion.AppLogger;
import com.bratevio.stablediffusion.WxApiHolder;
import com.nil.sdk.ui.BaseAppCompatActivity;
import com.nil.sdk.ui.BaseUtils;
import com.nil.sdk.utils.Spu;
import com.nil.vvv.utils.AdSwitchUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valsavia.mta.util.ResultBean;
import com.valsavia.mta.util.XMBOkHttp;
import com.valsavia.mta.util.XMBSign;
import com.xvx.sdk.payment.utils.PayBusUtils;
import com.xvx.sdk.payment.utils.Urls;
import com.xvx.sdk.payment.vo.OrderBeanV2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@SuppressLint("DefaultLocale")
public class WeiXinPayResultActivity extends BaseAppCompatActivity implements IWXAPIEventHandler {

    public final static String TAG = WeiXinPayResultActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the WeChat extras and calls onReq or onResp on this handler.
        WxApiHolder.getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent call sees the newest callback rather
        // than the one that first started the activity.
        setIntent(intent);
        WxApiHolder.getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

        if (Spu.isDebugLog(TAG)) {
            AppLogger.logInfo(TAG, String.format("微信APP支付onReq请求：transaction=%s,openId=%s", req.transaction, req.openId));
        }

    }

    @Override
    public void onResp(BaseResp resp) {
        if (Spu.isDebugLog(TAG)) {
            AppLogger.logInfo(TAG, String.format("微信APP支付onResp返回：errCode=%d,errStr=%s,transaction=%s,openId=%s", resp.errCode, resp.errStr, resp.transaction, resp.openId));
        }
        // Only pay responses are handled; any other response type skips straight to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case 0://支付成功，开始同步验签
                    PayBusUtils.post(2001, "开始同步验签...");
                    // The order number and the two configured WeChat values are put into a map
                    // that XMBSign encodes and appends as the single data query parameter.
                    String url = Urls.URL_QUERY_WEIXIN_ORDER + "?data=";
                    final Map<String, String> map = new HashMap<>();
                    map.put("pay_xmb_trade_no", WxApiHolder.getOrderNo());
                    map.put("weixin_appid", AdSwitchUtils.Vs.weixin_appid.value);
                    map.put("weixinpay_sys_key", AdSwitchUtils.Vs.weixinpay_sys_key.value);
                    url += XMBSign.buildUrlData(map);
                    if (Spu.isDebugLog(TAG)) {
                        AppLogger.logDebug(TAG, "3.0.微信同步验签:开始请求链接-->" + url);
                    }
                    // The outcome is delivered only through PayBusUtils events and toasts from
                    // this callback, not through the activity, which calls finish right after the
                    // request is issued.
                    XMBOkHttp.doGet(url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (Spu.isDebugLog(TAG)) {
                                AppLogger.logInfo(TAG, "3.1.微信同步验签:手机支付成功-网页请求失败-->" + e.toString());
                            }
                            BaseUtils.showToast("微信同步验签，请求异常");
                            PayBusUtils.post(1402, e.toString());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            ResultBean resultBean = XMBSign.deSignByResult4Obj(response);
                            if (Spu.isDebugLog(TAG)) {
                                AppLogger.logInfo(TAG, "3.1.微信同步验签:手机支付成功-网页请求成功-->" + resultBean);
                            }
                            // A reply counts as verified only if it could be decoded and its
                            // result code is 200; the returned data is then stored through
                            // OrderBeanV2 before 1401 is posted.
                            if (resultBean != null && resultBean.getResult_code() == 200) {
                                OrderBeanV2.addOrderBeans(resultBean.getResult_data());
                                BaseUtils.showToast("微信同步验签成功");
                                PayBusUtils.post(1401, resultBean.getResult_data());
                            } else {
                                BaseUtils.showToast("微信同步验签失败");
                                // An undecodable reply still posts 1402, carrying null as its
                                // payload.
                                PayBusUtils.post(1402, resultBean == null ? null : resultBean.getResult_data());
                            }
                        }
                    });
                    break;
                case -1://支付失败
                    BaseUtils.showToast("支付失败，请联系客服！失败原因：" + resp.errStr);
                    PayBusUtils.post(1402, resp.errStr);
                    break;
                default://支付取消
                    if (Spu.isDebugLog(TAG)) {
                        AppLogger.logWarn(TAG, "3.1.支付取消-->" + resp.errStr);
                    }
                    PayBusUtils.post(1403, resp.errStr);
                    break;
            }
        }
        // Runs for every response type and outcome, so the activity never stays open after WeChat
        // returns.
        finish();
    }


}
