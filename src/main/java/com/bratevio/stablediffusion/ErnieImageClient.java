/*
 * Talks to the ERNIE-ViLG text-to-image endpoints in two steps: startForecast gets an access token
 * through AiArtRepository, posts the prompt via createForecastTask and reports the new task id as
 * a string, while generateImages reads the cached token, posts a task id via fetchImages and turns
 * the reply into result entities. Both network methods map any request failure to a null result,
 * so each caller checks null before reading fields. While a task is unfinished generateImages
 * calls onLoading instead of onSuccess, so polling must be repeated. The host can be replaced
 * through the sd.baidu.host system property.
 */
package com.bratevio.stablediffusion;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.kongzue.dialogx.dialogs.PopTip;
import com.bratevio.stablediffusion.entity.UiAiArtReferEntity;
import com.bratevio.stablediffusion.entity.UiAiArtResultEntity;
import com.bratevio.stablediffusion.net.HttpBaseCallBack;
import com.bratevio.stablediffusion.net.NetClient;
import com.valsavia.aidrawing.entity.BaiduAiArtForecastTaskEntityV2;
import com.valsavia.aidrawing.entity.BaiduAiArtQueryTaskEntityV2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度智能云 ERNIE-ViLG 文生图
 */
public class ErnieImageClient {

    /**
     * Returns the shared client; the first call copies the holder's instance into the static
     * field, and the holder class is only initialised on that first access, which is when the
     * client is created.
     */
    public static ErnieImageClient getInstance() {
        if (instance == null) {
            synchronized (ErnieImageClient.class) {
                if (instance == null) {
                    instance = ErnieImageClient.SingletonHolder.INSTANCE;
                }
            }
        }
        return instance;
    }

    public static ErnieImageClient instance;

    public static class SingletonHolder {
        public static final ErnieImageClient INSTANCE = new ErnieImageClient();
    }


    /**
     * Outcome of one poll: onSuccess carries the raw reply plus one entity per image, onLoading
     * carries the service's waiting value while the task runs, and onFail carries no detail
     * because any message has already been shown as a pop-up, or none is shown at all.
     */
    public interface ImageTaskCallback {
        void onSuccess(BaiduAiArtQueryTaskEntityV2 entity, ArrayList<UiAiArtResultEntity> images);

        void onLoading(String waitingPeople);

        void onFail();
    }

    /**
     * 查询生成任务的结果图
     */
    public void generateImages(String taskId, ImageTaskCallback callback) {
        // The token is read from CacheStore on an IO thread and is not refreshed here, unlike in
        // startForecast; an empty token makes the task pause two seconds before returning it, and
        // onSuccess then turns it into onFail.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                String accessToken = CacheStore.getString("baidu_token");
                if (TextUtils.isEmpty(accessToken)) {
                    //token为空时延迟返回。
                    Thread.sleep(2000);
                }
                return accessToken;
            }

            @Override
            public void onSuccess(final String accessToken) {
                // An empty token ends the poll with an error pop-up and onFail, without sending
                // any request.
                if (TextUtils.isEmpty(accessToken)) {
                    PopTip.show("token获取失败，请重启APP再次尝试！").iconError().showLong();
                    callback.onFail();
                    return;
                }
                fetchImages(accessToken, taskId, new ResultCallback<BaiduAiArtQueryTaskEntityV2>() {
                    @Override
                    public void onNext(BaiduAiArtQueryTaskEntityV2 ret) {

                        // A null reply means fetchImages reported a request failure.
                        if (ret == null) {
                            PopTip.show("创作失败，请重试。").iconError().showLong();
                            callback.onFail();
                            return;
                        }

                        // A nonzero error code shows the service's error_msg, or, when that is
                        // null, the generic retry text followed by the bracketed code, so code 17
                        // gives a message ending in "[17]".
                        if (ret.getError_code() != 0) {


                            String errMsg = "[" + ret.getError_code() + "]";

                            if (ret.getError_msg() == null) {
                                errMsg = "创作失败，请重试。错误码：" + errMsg;
                            } else {
                                errMsg = ret.getError_msg();
                            }
                            PopTip.show(errMsg).iconError().showLong();

                            callback.onFail();
                            return;
                        }
                        if (ret.getData() == null) {

                            PopTip.show("创作失败，请重试。").iconError().showLong();
                            callback.onFail();
                            return;
                        }

                        //result success
                        BaiduAiArtQueryTaskEntityV2.Data retData = ret.getData();
                        if (retData == null) {
                            PopTip.show("创作失败，请重试。").iconError().showLong();
                            callback.onFail();
                            return;
                        }
                        // Any status other than 1 counts as unfinished: the waiting value goes to
                        // onLoading with no pop-up, and only a later call can deliver the images.
                        if (retData.getStatus() != 1) {
                            callback.onLoading(retData.getWaiting());
                            return;
                        }
                        List<BaiduAiArtQueryTaskEntityV2.ImgUrls> images = retData.getImgUrls();

                        // A finished task without image URLs fails silently, with no pop-up.
                        if (images == null || images.size() == 0) {
                            callback.onFail();
                            return;
                        }

                        ArrayList<UiAiArtResultEntity> results = new ArrayList<>();
                        long aiArtId = retData.getTaskId();
                        String aiArtTime = retData.getCreateTime();
                        String aiArtPrompt = retData.getText();
                        String aiArtStyle = retData.getStyle();
                        // Every image becomes an entity sharing the task id, creation time, prompt
                        // and style; the last flag is false only for the first image, so three
                        // images give false, true, true.
                        for (int i = 0; i < images.size(); i++) {
                            String img = images.get(i).getImage();
                            UiAiArtResultEntity entity = new UiAiArtResultEntity(1,
                                    aiArtId, 0, 0, img
                                    , aiArtTime, aiArtPrompt,
                                    aiArtStyle, 404,
                                    1, "", i != 0);
                            results.add(entity);
                        }
                        callback.onSuccess(ret, results);
                    }
                });
            }
        });
    }

    /**
     * 预测任务
     */
    public void startForecast(String prompt, String style, String resolution,
                              int num, UiAiArtReferEntity entity,
                              ResultCallback<String> callback) {
        // Unlike generateImages, the cached token goes through AiArtRepository.fetchAccessToken,
        // and callback receives either the task id or null on every failure path.
        AiArtRepository.getInstance().fetchAccessToken(CacheStore.getString("baidu_token"), new ResultCallback<String>() {
            @Override
            public void onNext(String accessToken) {
                if (TextUtils.isEmpty(accessToken)) {
                    PopTip.show("token获取失败，请重启APP再次尝试！").iconError().showLong();
                    callback.onNext(null);
                    return;
                }
                createForecastTask(accessToken, prompt, style, resolution, num, entity
                        , new ResultCallback<BaiduAiArtForecastTaskEntityV2>() {
                            @Override
                            public void onNext(BaiduAiArtForecastTaskEntityV2 preData) {
                                // Null here means the create request failed before any service
                                // reply was parsed.
                                if (preData == null) {
                                    callback.onNext(null);
                                    PopTip.show("预测任务创建失败，请重试！").iconError().showLong();
                                    return;
                                }
                                if (preData.getError_code() != 0) {

                                    String errMsg = "[" + preData.getError_code() + "]";

                                    // Two codes get their own hints, 282004 for disallowed
                                    // keywords and 19 for an exceeded request quota, each after
                                    // the bracketed code; any other code shows the bracketed code
                                    // followed by error_msg.
                                    if (preData.getError_code() == 282004) {
                                        PopTip.show(errMsg + "含有非法关键词，请重新描述再尝试！").iconError().showLong();
                                        callback.onNext(null);
                                        return;
                                    } else if (preData.getError_code() == 19) {
                                        PopTip.show(errMsg + "请求总量超限额！").iconError().showLong();
                                        callback.onNext(null);
                                        return;
                                    }

                                    PopTip.show(errMsg + preData.getError_msg()).iconError().showLong();
                                    callback.onNext(null);
                                    return;
                                }

                                if (preData.getData() == null) {
                                    PopTip.show("预测任务创建失败，请重试！").iconError().showLong();
                                    callback.onNext(null);
                                    return;
                                }

                                // The numeric task id is turned into text, so id 123 reaches the
                                // callback as "123".
                                callback.onNext(String.valueOf(preData.getData().getTaskId()));
                            }
                        });
            }
        });
    }

    // 使用 access_token 参数进行鉴权
    public final void createForecastTask(String accessToken, final String prompt, String style,
                                         String resolution, int num, final UiAiArtReferEntity entity,
                                         final ResultCallback<BaiduAiArtForecastTaskEntityV2> callback) {

        // The same four fields go out either as a JSON body or, when a reference entity is given,
        // to NetClient.postFile together with a File for entity.getPath(); the access token
        // travels in the query string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("text", prompt);
        params.put("style", style);
        params.put("resolution", resolution);
        params.put("num", num);
        String url = System.getProperty("sd.baidu.host", "https://aip.baidubce.com") + "/rpc/2.0/ernievilg/v1/txt2img?access_token=" + accessToken;
        if (entity == null) {
            JSONObject paramObj = new JSONObject();
            // A key that JSONObject rejects is logged and left out of the body, and the request is
            // still sent.
            for (String key : params.keySet()) {
                try {
                    paramObj.put(key, params.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            NetClient.post(url,
                    paramObj.toString(), new HttpBaseCallBack<BaiduAiArtForecastTaskEntityV2>() {
                        @Override
                        public void onGetSuccess(final BaiduAiArtForecastTaskEntityV2 forecast, String response) {

                            callback.onNext(forecast);
                        }

                        // Both failure branches drop errorMsg and result and report only null, so
                        // startForecast can show just its generic message.
                        @Override
                        public void onGetFailure(String errorMsg, String result) {
                            callback.onNext(null);
                        }
                    });
        } else {
            NetClient.postFile(url,
                    params, new File(entity.getPath())
                    , new HttpBaseCallBack<BaiduAiArtForecastTaskEntityV2>() {
                        @Override
                        public void onGetSuccess(final BaiduAiArtForecastTaskEntityV2 forecast, String response) {

                            callback.onNext(forecast);
                        }

                        @Override
                        public void onGetFailure(String errorMsg, String result) {
                            callback.onNext(null);
                        }
                    });
        }
    }

    /**
     * 查询结果图
     */
    public final void fetchImages(String accessToken, String taskId,
                                  ResultCallback<BaiduAiArtQueryTaskEntityV2> callback) {
        // The body carries only taskId; a JSONException is logged and an empty JSON object is
        // posted instead.
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("taskId", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetClient.post(System.getProperty("sd.baidu.host", "https://aip.baidubce.com") + "/rpc/2.0/ernievilg/v1/getImg?access_token=" + accessToken,
                paramObj.toString(), new HttpBaseCallBack<BaiduAiArtQueryTaskEntityV2>() {
                    @Override
                    public void onGetSuccess(final BaiduAiArtQueryTaskEntityV2 queryData, String response) {
                        callback.onNext(queryData);
                    }

                    // Failure becomes null, which generateImages turns into the generic retry
                    // pop-up and onFail.
                    @Override
                    public void onGetFailure(String errorMsg, String result) {
                        callback.onNext(null);
                    }
                });


    }

}
