/*
 * Tracks how many free uses the current user has consumed, stored as JSON under one user-data key
 * through PayWebAPI. getFreeCount fetches and parses that record and reports back on the UI
 * thread, delivering null on a network failure, a non-200 code, empty data or an empty inner
 * payload. incrementFreeCount reads the record, builds the next one with buildUpdatedEntity and
 * writes it back. getRemainingCount reads the record and picks the daily or the total count
 * depending on the app's limit mode.
 */
package com.bratevio.stablediffusion;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.bratevio.stablediffusion.entity.XmbBaseFreeCountEntity;
import com.bratevio.stablediffusion.entity.XmbFreeCountEntity;
import com.valsavia.mta.util.ResultBean;
import com.valsavia.mta.util.XMBApiCallback;
import com.xvx.sdk.payment.web.PayWebAPI;

import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 免费次数管理类
 */
public class FreeCountHelper {

    /**
     * 请求免费次数
     */
    public static void getFreeCount(final ResultCallback<XmbFreeCountEntity> callback) {
        // The trailing argument is the user-data key; updateUserData below writes under the same
        // key, so reads and writes target one record.
        PayWebAPI.getUserData(new XMBApiCallback<ResultBean>() {

            @Override
            public void onFailure(Call call, Exception e) {
                ThreadUtils.runOnUiThread(() -> callback.onNext(null));
            }

            @Override
            public void onResponse(ResultBean resultBean, Call call, Response response) {
                if (resultBean.getResult_code() == 200 && !TextUtils.isEmpty(resultBean.getResult_data())) {
                    // result_data is a wrapper whose user_data field is itself a JSON string, so
                    // parsing happens twice: once to the wrapper, then to the count entity.
                    XmbBaseFreeCountEntity entity = JsonUtils.fromJson(resultBean.getResult_data(), XmbBaseFreeCountEntity.class);
                    if (entity == null || TextUtils.isEmpty(entity.getUser_data())) {
                        ThreadUtils.runOnUiThread(() -> callback.onNext(null));
                        return;
                    }
                    ThreadUtils.runOnUiThread(() -> callback.onNext(JsonUtils.fromJson(entity.getUser_data(), XmbFreeCountEntity.class)));
                } else {
                    ThreadUtils.runOnUiThread(() -> callback.onNext(null));
                }
            }
        }, "baidu_limit_count");
    }

    /**
     * 使用数 + 1
     */
    public static void incrementFreeCount() {
        // A failed or empty read arrives here as null, which buildUpdatedEntity treats as a first
        // use, so the stored record becomes total 1, daily 1.
        getFreeCount(new ResultCallback<XmbFreeCountEntity>() {
            @Override
            public void onNext(XmbFreeCountEntity xmbFreeCountEntity) {
                XmbFreeCountEntity entity = incrementEntity(xmbFreeCountEntity);
                // Both callbacks are empty, so the caller gets no signal whether the update was
                // stored.
                PayWebAPI.updateUserData(new XMBApiCallback<ResultBean>() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(ResultBean resultBean, Call call, Response response) {
                    }
                }, "baidu_limit_count", JsonUtils.toJson(entity));
            }
        });
    }

    public static XmbFreeCountEntity incrementEntity(XmbFreeCountEntity entity) {
        return buildUpdatedEntity(entity);
    }

    /**
     * 已使用次数：按天模式返回当天次数，否则返回总次数
     */
    public static void getRemainingCount(ResultCallback<Integer> callback) {
        // Delivers a used count, not a remaining one, on the UI thread because getFreeCount posts
        // there; a missing record counts as 0.
        getFreeCount(new ResultCallback<XmbFreeCountEntity>() {
            @Override
            public void onNext(XmbFreeCountEntity entity) {
                if (entity == null) {
                    callback.onNext(0);
                    return;
                }
                String limitMode = AppConfigManager.getInstance().getLimitMode();
                if (TextUtils.equals(limitMode, "day")) {
                    String date = DateUtils.format(new Date(), "yyyy_MM_dd");
                    // A record stamped on an earlier day means nothing was used today, e.g.
                    // dailyCount 3 stamped yesterday reports 0.
                    if (TextUtils.equals(date, entity.getLastUpdateDate())) {
                        callback.onNext(entity.getDailyCount());
                    } else {
                        callback.onNext(0);
                    }
                } else {
                    callback.onNext(entity.getTotalCount());
                }
            }
        });
    }

    /**
     * Null input starts at total 1, daily 1; same day bumps both; a new day bumps the total and
     * resets daily to 1, e.g. total 10, daily 3 stamped yesterday becomes total 11, daily 1,
     * today. Dates compare as "yyyy_MM_dd" strings, the same format getRemainingCount uses.
     */
    public static XmbFreeCountEntity buildUpdatedEntity(XmbFreeCountEntity src) {
        String today = DateUtils.format(new Date(), "yyyy_MM_dd");
        if (src == null) {
            return new XmbFreeCountEntity(1, 1, today);
        }
        String lastDate = src.getLastUpdateDate();
        if (TextUtils.equals(today, lastDate)) {
            return new XmbFreeCountEntity(
                    src.getTotalCount() + 1,
                    src.getDailyCount() + 1,
                    today
            );
        } else {
            return new XmbFreeCountEntity(
                    src.getTotalCount() + 1,
                    1,
                    today
            );
        }
    }
}
