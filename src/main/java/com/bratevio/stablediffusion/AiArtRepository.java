/*
 * Wraps the app's signed backend calls for AI painting: requesting images for a prompt, obtaining
 * and caching an access token, uploading a finished query-task result, and turning returned result
 * entities into UI rows. Each network method builds a map holding the logged-in user's id and
 * token, signs it into one data query parameter on a host read from the sd.api.host system
 * property, then decodes the signed reply and unwraps a result envelope whose code must be 200.
 * Results reach callers through ResultCallback.onNext, with failures reported as null or false.
 * Upload failures without a caller callback drive a delayed retry loop that shares the retryCount
 * field.
 */
package com.bratevio.stablediffusion;

import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bratevio.stablediffusion.entity.UiAiArtResultEntity;
import com.bratevio.stablediffusion.entity.XmbAiArtResultEntity;
import com.bratevio.stablediffusion.entity.XmbBaseHttpResult;
import com.bratevio.stablediffusion.net.HttpBaseCallBack;
import com.bratevio.stablediffusion.net.NetClient;
import com.google.gson.reflect.TypeToken;
import com.valsavia.aidrawing.entity.BaiduAiArtQueryTaskEntityV2;
import com.valsavia.aidrawing.entity.XmbAiArtTokenEntityV2;
import com.valsavia.mta.util.XMBSign;
import com.valsavia.mta.util.XmbDataSign;
import com.xvx.sdk.payment.db.UserLoginDb;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared through getInstance, so every caller works with the same retryCount.
 */
public class AiArtRepository {

    /**
     * The JVM creates INSTANCE once, when this holder class is first touched.
     */
    public static class SingletonHolder {
        public static final AiArtRepository INSTANCE = new AiArtRepository();
    }

    /**
     * Copies the holder's single instance into the public static field on first call; the holder
     * already guarantees one instance, and the lock only guards the field assignment.
     */
    public static AiArtRepository getInstance() {
        if (instance == null) {
            synchronized (AiArtRepository.class) {
                if (instance == null) {
                    instance = SingletonHolder.INSTANCE;
                }
            }
        }
        return instance;
    }

    public static AiArtRepository instance;

    /**
     * Counts delayed upload retries for the current top-level upload. It is reset to 0 only by
     * uploadTaskResult called with a null callback, and scheduleUploadRetry stops once it exceeds
     * 3.
     */
    public int retryCount = 0;

    /**
     * Runs synchronously and calls the callback once, with a list of the same size and order as
     * results. An empty input gives an empty list, and results must not be null.
     */
    public void convertResults(ArrayList<XmbAiArtResultEntity> results,
                               ResultCallback<ArrayList<UiAiArtResultEntity>> callback) {
        ArrayList<UiAiArtResultEntity> uiResults = new ArrayList<>();
        for (int i=0;i<results.size(); i++) {
            XmbAiArtResultEntity entity = results.get(i);
            int taskId = entity.getTaskId();
            int id = entity.getId();
            int user_id = entity.getUser_id();
            String content_url = entity.getImg();
            String content_url_oss = entity.getImgInOSS();
            String create_time = entity.getCreateTime();
            String text = entity.getText();
            String style = entity.getStyle();
            int orientation = entity.getOrientation();
            // The OSS copy of the image wins when it is non-empty; otherwise the plain img value
            // is kept, even if that is empty too.
            if (!TextUtils.isEmpty(content_url_oss)) {
                content_url = content_url_oss;
            }
            // The 0, 1 and "" arguments are the same for every row. The last flag is false only
            // for the first element, so three results give false, true, true.
            UiAiArtResultEntity uiEntity = new UiAiArtResultEntity(
                    0,
                    taskId,
                    id,
                    user_id,
                    content_url,
                    create_time,
                    text,
                    style,
                    orientation,
                    1,
                    "",
                    i != 0
            );
            uiResults.add(uiEntity);
        }
        callback.onNext(uiResults);
    }

    /**
     * Works in two modes. A null callback means a top-level upload whose failures trigger
     * scheduleUploadRetry; a non-null callback means a retry attempt that reports failure by
     * passing false.
     */
    public void uploadTaskResult(BaiduAiArtQueryTaskEntityV2 entity, ResultCallback<Boolean> callback) {
        // A retry always passes a callback, so only a fresh top-level upload restarts the retry
        // budget.
        if (callback == null) {
            retryCount = 0;
        }
        try {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("user_id", UserLoginDb.getUserID());
            dataMap.put("token", UserLoginDb.getToken());
            // The entity is serialized to JSON and URL-encoded as UTF-8 before signing; encode
            // throws a checked exception, which the catch below routes like any failure.
            dataMap.put("baidu_result_json", URLEncoder.encode(JsonUtils.toJson(entity), "UTF-8"));
            NetClient.get(System.getProperty("sd.api.host", "https://api.example") + "/data_box/UploadAIPaintingResultServlet" +
                            "?data=" + XmbDataSign.buildUrlData(dataMap),
                    new HttpBaseCallBack<String>() {
                        @Override
                        public void onGetFailure(String errorMsg, String result) {

                            if (callback == null) {
                                scheduleUploadRetry(entity);
                            } else {
                                callback.onNext(false);
                            }
                        }

                        @Override
                        public void onGetSuccess(String data, String allData) {
                            String json = XmbDataSign.deSign(data);
                            if (TextUtils.isEmpty(json)) {
                                if (callback == null) {
                                    scheduleUploadRetry(entity);
                                } else {
                                    callback.onNext(false);
                                }
                                return;
                            }
                            XmbBaseHttpResult baseHttpResult = JsonUtils.fromJson(json, XmbBaseHttpResult.class);
                            // A code of 200 produces no callback at all. In retry mode that
                            // silence is what ends the retry chain.
                            if (baseHttpResult == null || baseHttpResult.getResult_code() != 200) {
                                if (callback == null) {
                                    scheduleUploadRetry(entity);
                                } else {
                                    callback.onNext(false);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request take the same path as a
            // failed response.
            e.printStackTrace();
            if (callback == null) {
                scheduleUploadRetry(entity);
            } else {
                callback.onNext(false);
            }
        }
    }

    // Retries the upload at most three times, five seconds apart.
    public final void scheduleUploadRetry(BaiduAiArtQueryTaskEntityV2 entity) {
        // Trace: the first failure makes the count 1 and schedules a retry, and the next two
        // failures make it 2 and 3. A fourth failure makes it 4 and returns, so there are at most
        // four attempts in all.
        retryCount++;
        if (retryCount > 3) {
            return;
        }
        // new Handler() with no Looper argument binds to the calling thread's Looper, so this
        // method has to run on a thread that has one, such as the thread delivering the network
        // callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                uploadTaskResult(entity, new ResultCallback<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        // The callback only fires on failure, so each failed retry schedules the
                        // next one.
                        scheduleUploadRetry(entity);
                    }
                });
            }
        }, 5 * 1000);
    }

    /**
     * A non-empty cachedToken is returned synchronously with no network call. The caller supplies
     * it, for example from the "baidu_token" entry that a successful fetch stores in CacheStore.
     */
    public void fetchAccessToken(String cachedToken, ResultCallback<String> callback) {
        if (!TextUtils.isEmpty(cachedToken)) {
            callback.onNext(cachedToken);
            return;
        }
        String bdApiKey = AppConfigManager.getInstance().getBdApiKeyV2();
        String bdSecretKey = AppConfigManager.getInstance().getBdSecretKeyV2();
        // Missing keys report null at once, without a request or a toast.
        if (TextUtils.isEmpty(bdApiKey) || TextUtils.isEmpty(bdSecretKey)) {
            callback.onNext(null);
            return;
        }
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", UserLoginDb.getUserID());
        dataMap.put("token", UserLoginDb.getToken());
        dataMap.put("api_key", bdApiKey);
        dataMap.put("secret_key", bdSecretKey);
        // This request uses XMBSign rather than XmbDataSign, both to build the data and to decode
        // the reply, so the two calls must stay paired.
        NetClient.get(System.getProperty("sd.api.host", "https://api.example") + "/mta/BaiduWenxinTokenV2Servlet" +
                        "?data=" +  XMBSign.buildUrlData(dataMap),
                new HttpBaseCallBack<String>() {
                    @Override
                    public void onGetFailure(String errorMsg, String result) {
                        ToastUtils.showShort("请求失败，请重试。");
                        callback.onNext(null);
                    }

                    @Override
                    public void onGetSuccess(String data, String allData) {
                        try {
                            String json = XMBSign.deSign(data);
                            if (TextUtils.isEmpty(json)) {
                                ToastUtils.showShort("token获取失败，请重试。");
                                callback.onNext(null);
                                return;
                            }
                            XmbBaseHttpResult baseHttpResult = JsonUtils.fromJson(json, XmbBaseHttpResult.class);
                            // Empty result_data counts as failure before the code is checked, so a
                            // non-200 reply with no data gets the generic token message.
                            if (baseHttpResult == null || TextUtils.isEmpty(baseHttpResult.getResult_data())) {
                                ToastUtils.showShort("token获取失败，请重试。");
                                callback.onNext(null);
                                return;
                            } else if (baseHttpResult.getResult_code() != 200) {
                                ToastUtils.showShort(TextUtils.isEmpty(baseHttpResult.getResult_data()) ?
                                        "token获取失败，请重试。" : baseHttpResult.getResult_data());
                                callback.onNext(null);
                                return;
                            } else {
                                // result_data is itself a JSON string and is parsed a second time
                                // into the token entity.
                                XmbAiArtTokenEntityV2 token = JsonUtils.fromJson(
                                        baseHttpResult.getResult_data(),
                                        XmbAiArtTokenEntityV2.class
                                );
                                if (token == null || TextUtils.isEmpty(token.getAccess_token())) {
                                    ToastUtils.showShort("token获取失败，请重试。");
                                    callback.onNext(null);
                                    return;
                                }

                                // The token is cached before the caller receives it, so a failure
                                // inside put reaches the catch below before any callback.
                                CacheStore.put("baidu_token",
                                        token.getAccess_token(),
                                        7200);
                                callback.onNext(token.getAccess_token());
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.showShort("token获取出错，请重试。");
                            callback.onNext(null);
                        }
                    }
                });
    }

    /**
     * ratio is sent under the resolution key, and photoNum as its decimal string, e.g. 4 becomes
     * "4".
     */
    public void generateArt(String text, String style, String ratio, int photoNum,
                            ResultCallback<List<XmbAiArtResultEntity>> callback) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", UserLoginDb.getUserID());
        dataMap.put("token", UserLoginDb.getToken());
        dataMap.put("text", text);
        dataMap.put("style", style);
        dataMap.put("resolution", ratio);
        dataMap.put("num", String.valueOf(photoNum));
        NetClient.get(System.getProperty("sd.api.host", "https://api.example") + "/data_box/AIPaintingServlet" +
                        "?data=" +  XmbDataSign.buildUrlData(dataMap),
                new HttpBaseCallBack<String>() {
                    @Override
                    public void onGetFailure(String errorMsg, String result) {
                        ToastUtils.showShort("请求失败，创作失败！");
                        callback.onNext(null);
                    }

                    @Override
                    public void onGetSuccess(String data, String allData) {
                        try {
                            String json = XmbDataSign.deSign(data);
                            if (TextUtils.isEmpty(json)) {
                                ToastUtils.showShort("无返回，创作失败！");
                                callback.onNext(null);
                                return;
                            }
                            XmbBaseHttpResult baseHttpResult = JsonUtils.fromJson(json, XmbBaseHttpResult.class);
                            if (baseHttpResult == null || TextUtils.isEmpty(baseHttpResult.getResult_data())) {
                                ToastUtils.showShort("无返回，创作失败！");
                                callback.onNext(null);
                                return;
                            } else if (baseHttpResult.getResult_code() != 200) {
                                ToastUtils.showShort(TextUtils.isEmpty(baseHttpResult.getResult_data()) ?
                                        "创作失败！" : baseHttpResult.getResult_data());
                                callback.onNext(null);
                                return;
                            } else {
                                // The TypeToken keeps the element type of the generic list, so
                                // Gson builds XmbAiArtResultEntity objects rather than untyped
                                // maps.
                                List<XmbAiArtResultEntity> arts = JsonUtils.fromJson(
                                        baseHttpResult.getResult_data(),
                                        new TypeToken<List<XmbAiArtResultEntity>> () {}.getType()
                                );
                                // Only null is rejected, so an empty JSON array reaches the caller
                                // as an empty list on the success path.
                                if (arts == null) {
                                    ToastUtils.showShort("无效返回，创作失败！");
                                    callback.onNext(null);
                                    return;
                                }
                                callback.onNext(arts);
                            }
                        } catch (Exception e){
                            // Decode or parse exceptions end in the same null result as the other
                            // failure branches, after a short error toast.
                            e.printStackTrace();
                            ToastUtils.showShort("请求出错，创作失败！");
                            callback.onNext(null);
                        }
                    }
                });
    }
}
