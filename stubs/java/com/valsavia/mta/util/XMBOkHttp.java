package com.valsavia.mta.util;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for the maker's SDK HTTP helper: asynchronous GETs on one shared OkHttpClient.
 */
public class XMBOkHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void doGet(String url, Callback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
