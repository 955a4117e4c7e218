/*
 * Static helpers send a JSON POST, a multipart POST with a file, or a GET through one shared,
 * lazily built OkHttpClient. Each hands the call to an HttpBaseCallBack with enqueue, so the call
 * returns at once and results arrive on OkHttp's worker thread. getInstance builds the client
 * once, with a 15-second connect timeout and 20-second read and write timeouts. An exception while
 * preparing a request is passed straight to callback.onFailure on the caller's thread, and that
 * callback then posts its message to the UI thread.
 */
package com.bratevio.stablediffusion.net;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetClient {

    /**
     * Stays null until the first getInstance call and is then shared by every request.
     */
    private static OkHttpClient okHttpClient = null;

    public static OkHttpClient getInstance() {
        // The null check is made outside the lock for speed and again inside it, so only the first
        // thread to get the lock builds the client.
        if (okHttpClient == null) {
            try {
                synchronized (NetClient.class) {
                    if (okHttpClient == null) {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        //设置超时
                        builder.connectTimeout(15, TimeUnit.SECONDS);
                        builder.writeTimeout(20, TimeUnit.SECONDS);
                        builder.readTimeout(20, TimeUnit.SECONDS);
                        //设置缓存环境
                        builder.addNetworkInterceptor(chain -> {
                            Response originalResponse = chain.proceed(chain.request());
                            // the rebuilt response is not used; the original response is returned
                            if (NetworkUtils.isConnected()) {
                                originalResponse.newBuilder()
                                        .header("Cache-Control", "public, max-age=" + 0)
                                        .removeHeader("Pragma")
                                        .build();
                            } else {
                                originalResponse.newBuilder()
                                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 86400)
                                        .removeHeader("Pragma")
                                        .build();
                            }
                            return originalResponse;
                        });
                        okHttpClient = builder.build();
                    }
                }
            } catch (Exception e) {
                // If building fails, getInstance returns null. post, postFile and get then hit a
                // NullPointerException inside their own try, which reaches callback.onFailure.
                e.printStackTrace();
            }

        }
        return okHttpClient;
    }

    /**
     * Post返回json数据
     */
    public static void post(String url, String json, HttpBaseCallBack callback) {
        try {
            OkHttpClient client = getInstance();
            // The media type names UTF-8, so OkHttp encodes the JSON string in that charset.
            RequestBody body = RequestBody.create(json, MediaType.parse("application/json;charset=utf-8"));
            Request request = new Request.Builder().url(url).post(body).build();
            // Exceptions while building the request, such as a malformed url, reach the callback
            // as a failure.
            client.newCall(request).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            // The Call argument is null here, which HttpBaseCallBack.onFailure accepts because it
            // never reads it. The exception is wrapped to fit the IOException parameter.
            callback.onFailure(null, new IOException(e));
        }
    }

    /**
     * Post返回Multip数据
     */
    public static void postFile(String url, HashMap<String, Object> args, File file, HttpBaseCallBack callback) {
        try {
            OkHttpClient client = getInstance();
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Entries with null values are skipped. The rest are sent as text through
            // String.valueOf, so an Integer 3 becomes the form field value 3.
            for (String key : args.keySet()) {
                if (args.get(key) != null) {
                    multipartBuilder.addFormDataPart(key, String.valueOf(args.get(key)));
                }
            }
            // The file goes in a part named image under its own file name and is always labelled
            // image/jpg.
            multipartBuilder.addFormDataPart("image", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpg"), file));
            RequestBody requestBody = multipartBuilder.build();
            Request request = new Request.Builder().url(url).header("Content-Type", "application/form-data").post(requestBody).build();
            client.newCall(request).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null, new IOException(e));
        }
    }

    /*
     * @description get请求
     * */
    public static void get(String url, HttpBaseCallBack callback) {
        try {
            OkHttpClient client = getInstance();
            // Request.Builder defaults to GET, so no method call is needed.
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            client.newCall(request).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null, new IOException(e));
        }
    }
}
