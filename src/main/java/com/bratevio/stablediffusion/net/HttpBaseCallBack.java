package com.bratevio.stablediffusion.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Base OkHttp Callback that turns each response into exactly one call of onGetSuccess or
 * onGetFailure, always posted to the UI thread through ThreadUtils.runOnUiThread. onResponse
 * checks the status code, then the body, then empty text. It then parses the JSON with Gson into
 * the type argument declared by the concrete subclass. Success passes both the parsed object and
 * the raw text. onFailure handles transport errors and words its message by whether the device is
 * connected. Subclasses must declare a concrete type argument, for example new
 * HttpBaseCallBack<XmbBaseHttpResult>() {}, because that argument is read by reflection.
 */
public abstract class HttpBaseCallBack<T> implements Callback {
    /**
     * data is the object Gson built from the body. result is the raw body text on the path from
     * onResponse.
     */
    public abstract void onGetSuccess(T data, String result);

    /**
     * errorMsg is a ready-to-show message. result holds the raw body only for failDataError and
     * failParseError, and is null on every other failure.
     */
    public abstract void onGetFailure(String errorMsg, String result);

    private void doNext(T t) {
        //判断
        if (t != null && t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            int resultCode = response.getResult_code();
            switch (resultCode) {
                case -1:
                    ThreadUtils.runOnUiThread(() -> failRequestException());
                    break;
                case 200:
                    ThreadUtils.runOnUiThread(() -> notifySuccess(t));
                    break;
                default://非200表示出错了
                    ThreadUtils.runOnUiThread(() -> failRequestFailed());
                    break;
            }
        } else {
            ThreadUtils.runOnUiThread(() -> failInvalidResponse());
        }
    }

    private void notifySuccess(Object t) {
        onGetSuccess((T) t, null);
    }

    private void failRequestException() {
        onGetFailure("请求异常！", null);
    }

    private void failRequestFailed() {
        onGetFailure("请求失败！", null);
    }

    private void failInvalidResponse() {
        onGetFailure("请求失败！", null);
    }

    private void failEmptyBody() {
        onGetFailure("返回为空！", null);
    }

    private void failDataEmpty() {
        onGetFailure("数据为空！", null);
    }

    private void failParseError(String responseInfo) {
        onGetFailure("数据出错！", responseInfo);
    }

    private void failDataError(String responseInfo) {
        onGetFailure("数据出错！", responseInfo);
    }

    private void notifySuccessWithBody(Object t, String responseInfo) {
        onGetSuccess((T) t, responseInfo);
    }

    private void failRequestError() {
        onGetFailure("请求出错！", null);
    }

    private void failWithMessage(String message) {
        onGetFailure(message, null);
    }

    private void failWithException(Exception exception) {
        // An exception whose message is null or empty is reported with a generic request-error
        // message instead.
        onGetFailure(TextUtils.isEmpty(exception.getMessage()) ? "请求出错！" : exception.getMessage(), null);
    }


    @Override
    public void onFailure(Call call, IOException e) {
        //有网无网问题解决
        String message = NetworkUtils.isConnected() ? "请求出错!" : "网络错误！";
        //回调主线程
        ThreadUtils.runOnUiThread(() -> failWithMessage(message));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // 判断是否请求成功
            if (response.code() == 404 || response.code() >= 500) {
                ThreadUtils.runOnUiThread(() -> failRequestError());
                response.close();
                return;
            }
            //判断body是否为空
            if (response.body() == null) {
                ThreadUtils.runOnUiThread(() -> failEmptyBody());
                return;
            }
            // string() reads the whole body and closes it, and it can be called only once, so the
            // text is kept in responseInfo for the later checks and callbacks.
            String responseInfo = response.body().string();
            //判断string是否为空
            if (TextUtils.isEmpty(responseInfo)) {//返回数据为空
                ThreadUtils.runOnUiThread(() -> failDataEmpty());
                return;
            }
            //将数据解析成泛型
            Type superClass = getClass().getGenericSuperclass();
            if (superClass == null) {
                ThreadUtils.runOnUiThread(() -> failDataError(responseInfo));
                return;
            }
            // Malformed JSON makes Gson throw, which the catch turns into a failure. A null result
            // comes only from text holding no value, such as the JSON literal null.
            Object entity = new Gson().fromJson(responseInfo, ((ParameterizedType) superClass).getActualTypeArguments()[0]);
            if (entity == null) {
                ThreadUtils.runOnUiThread(() -> failParseError(responseInfo));
                return;
            }
            //回调主线程
            ThreadUtils.runOnUiThread(() -> notifySuccessWithBody(entity, responseInfo));
        } catch (Exception e) {
            e.printStackTrace();
            //回调主线程
            ThreadUtils.runOnUiThread(() -> failWithException(e));
        }
    }
}
