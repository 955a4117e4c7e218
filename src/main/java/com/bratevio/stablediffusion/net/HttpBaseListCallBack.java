/*
 * Follows the same response checks as HttpBaseCallBack but reports through a single no-argument
 * onGetFailure. Every failure path ends there without a reason: transport error, 404 or 5xx,
 * missing or empty body, unparseable result or any exception. Success passes only the parsed
 * object, not the raw text. Both callbacks are posted to the UI thread, and subclasses must
 * declare a concrete type argument.
 */
package com.bratevio.stablediffusion.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpBaseListCallBack<T> implements Callback {

    public abstract void onGetSuccess(T data);

    public abstract void onGetFailure();

    private void deliverSuccess(Object obj) {
        onGetSuccess((T) obj);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ThreadUtils.runOnUiThread(this::onGetFailure);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // 判断是否请求成功
            if (response.code() == 404 || response.code() >= 500) {
                ThreadUtils.runOnUiThread(this::onGetFailure);
                response.close();
                return;
            }
            //判断body是否为空
            if (response.body() == null) {
                ThreadUtils.runOnUiThread(this::onGetFailure);
                return;
            }
            String responseInfo = response.body().string();
            //判断string是否为空
            if (TextUtils.isEmpty(responseInfo)) {//返回数据为空
                ThreadUtils.runOnUiThread(this::onGetFailure);
                return;
            }
            //将数据解析成泛型
            Type superClass = getClass().getGenericSuperclass();
            if (superClass == null) {
                ThreadUtils.runOnUiThread(this::onGetFailure);
                return;
            }
            // The nested type argument is kept, so a subclass of
            // HttpBaseListCallBack<List<XmbAiArtResultEntity>> gets a List whose elements Gson
            // builds as XmbAiArtResultEntity rather than as maps.
            Object entity = new Gson().fromJson(responseInfo, ((ParameterizedType) superClass).getActualTypeArguments()[0]);
            if (entity == null) {
                ThreadUtils.runOnUiThread(this::onGetFailure);
                return;
            }
            //回调主线程
            ThreadUtils.runOnUiThread(() -> deliverSuccess(entity));
        } catch (Exception e) {
            e.printStackTrace();
            //回调主线程
            ThreadUtils.runOnUiThread(this::onGetFailure);
        }
    }

}
