/*
 * Stand-in for the maker's SDK API callback: a parsed result, or the failure.
 */
package com.valsavia.mta.util;

import okhttp3.Call;
import okhttp3.Response;

public interface XMBApiCallback<T> {

    void onResponse(T t, Call call, Response response);

    void onFailure(Call call, Exception e);
}
