/*
 * Stand-in for the maker's payment SDK user-data API: per-user key/value data kept by the server
 * ({sd.api.host}/xvx/GetUserDataServlet and UpdateUserDataServlet). Callbacks run on the OkHttp
 * thread.
 */
package com.xvx.sdk.payment.web;

import com.valsavia.mta.util.ResultBean;
import com.valsavia.mta.util.XMBApiCallback;
import com.valsavia.mta.util.XMBOkHttp;
import com.valsavia.mta.util.XMBSign;
import com.xvx.sdk.payment.db.UserLoginDb;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PayWebAPI {

    /** Reads the data stored under key for the signed-in user. */
    public static void getUserData(XMBApiCallback<ResultBean> callback, String key) {
        request("/xvx/GetUserDataServlet", userMap(key), callback);
    }

    /** Stores value under key for the signed-in user. */
    public static void updateUserData(XMBApiCallback<ResultBean> callback, String key, String value) {
        Map<String, String> map = userMap(key);
        map.put("user_data", value);
        request("/xvx/UpdateUserDataServlet", map, callback);
    }

    private static Map<String, String> userMap(String key) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserLoginDb.getUserID());
        map.put("token", UserLoginDb.getToken());
        map.put("data_type", key);
        return map;
    }

    /** GETs the path with the encoded data and hands the plain JSON ResultBean reply on. */
    private static void request(String path, Map<String, String> map, XMBApiCallback<ResultBean> callback) {
        XMBOkHttp.doGet(XMBOkHttp.apiUrl(path) + "?data=" + XMBSign.buildUrlData(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResultBean bean = XMBOkHttp.readJson(response, ResultBean.class);
                if (bean == null) {
                    callback.onFailure(call, new IOException("no ResultBean in the reply"));
                } else {
                    callback.onResponse(bean, call, response);
                }
            }
        });
    }
}
