/*
 * Stand-in for the maker's SDK HTTP helper: asynchronous requests on one shared OkHttpClient, the
 * maker's host (system property sd.api.host) and reading a plain JSON reply. The other stand-ins
 * use it too.
 */
package com.valsavia.mta.util;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class XMBOkHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The maker's URL of path, e.g. "/app/FeedbackServlet". */
    public static String apiUrl(String path) {
        return System.getProperty("sd.api.host", "https://api.example") + path;
    }

    public static void doGet(String url, Callback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    public static void doPost(String url, RequestBody body, Callback callback) {
        CLIENT.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    /** The reply's JSON body as type, or null when it can't be read or parsed. */
    public static <T> T readJson(Response response, Class<T> type) {
        try {
            return XMBGson.getGson().fromJson(response.body().string(), type);
        } catch (Exception e) {
            return null;
        }
    }
}
