/*
 * Serves an app configuration entity parsed from a JSON string stored under "app_config" by
 * AdSwitchUtils, and fetches a signed online config list when that string is empty. Each getter
 * re-reads and re-parses the stored string on every call, falling back to -1 or an empty string
 * when nothing is stored. loadAppConfig drives fetchOnlineConfig, then retries itself a second
 * later. preloadAppConfig passes the parsed entity's home case and free random data strings to the
 * home and internal data loaders.
 */
package com.bratevio.stablediffusion;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.bratevio.stablediffusion.entity.AppConfigEntity;
import com.google.gson.reflect.TypeToken;
import com.nil.vvv.utils.AdSwitchUtils;
import com.valsavia.mta.util.ResultBean;
import com.valsavia.mta.util.Urls;
import com.valsavia.mta.util.XMBApiCallback;
import com.valsavia.mta.util.XMBGson;
import com.valsavia.mta.util.XMBOkHttp;
import com.valsavia.mta.util.XMBSign;
import com.valsavia.mta.util.XmbOnlineConfigAgent;
import com.valsavia.mta.vo.OnlineConfigBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AppConfigManager {
    public static AppConfigManager instance;

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    // InstanceHolder's static field is created when the holder class is first
                    // initialized, so every call hands back that same object.
                    instance = InstanceHolder.instance;
                }
            }
        }
        return instance;
    }

    public static class InstanceHolder {
        public static final AppConfigManager instance = new AppConfigManager();
    }



    public int getLimitCount() {
        AppConfigEntity entity = getAppConfig();
        if (entity == null) {
            // -1 stands for no usable config, which happens whenever getAppConfig returns null.
            return -1;
        }
        return entity.getLimit_count();
    }

    public String getFreeRandomData() {
        AppConfigEntity entity = getAppConfig();
        if (entity == null) {
            // The string getters return "" rather than null when no config is available.
            return "";
        }
        return entity.getFree_random_data();
    }

    public String getLimitMode() {
        AppConfigEntity entity = getAppConfig();
        if (entity == null) {
            return "";
        }
        return entity.getLimit_mode();
    }


    public void preloadAppConfig() {
        loadAppConfig(new ResultCallback<AppConfigEntity>() {
            @Override
            public void onNext(AppConfigEntity entity) {
                if (entity != null) {
                    // Both loaders get a null callback, so the results of these fetches are not
                    // reported back here.
                    HomeDataLoader.fetchHomeData(entity.getHome_case_data(), null);
                    InternalDataHelper.fetchInternalData(entity.getFree_random_data(), null);
                }
            }
        });
    }


    public void loadAppConfig(ResultCallback<AppConfigEntity> resultCallback) {
        // The stored string is read fresh; an empty or missing value leads to a network fetch
        // instead of a callback.
        String json = AdSwitchUtils.getInstance(null).getString("app_config");
        if (TextUtils.isEmpty(json)) {
            fetchOnlineConfig(new XMBApiCallback<ArrayList<OnlineConfigBean>>() {
                                  @Override
                                  public void onResponse(ArrayList<OnlineConfigBean> onlineConfigBeans, Call call, Response response) {
                                      // The retry waits 1000 ms on the UI thread, then re-enters
                                      // loadAppConfig, which re-reads the stored string; if it is
                                      // still empty, another fetch starts. resultCallback is
                                      // called only once a non-empty string is found, so a failed
                                      // fetch, no network or an empty app key leaves it uncalled.
                                      ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              loadAppConfig(resultCallback);
                                          }
                                      }, 1000);
                                  }

                                  @Override
                                  public void onFailure(Call call, Exception e) {
                                  }
                              },
                    XmbOnlineConfigAgent.getAppKey());
            return;
        }
        AppConfigEntity entity = JsonUtils.fromJson(json, AppConfigEntity.class);
        if (entity == null) {
            // A stored string that parses to null is still reported, as onNext(null), so callers
            // must handle a null entity.
            resultCallback.onNext(null);
            return;
        }
        resultCallback.onNext(entity);
    }

    public String getHomeCaseData() {
        AppConfigEntity entity = getAppConfig();
        if (entity == null) {
            return "";
        }
        return entity.getHome_case_data();
    }

    public String getBdSecretKeyV2() {
        AppConfigEntity entity = getAppConfig();
        if (entity == null) {
            return "";
        }
        return entity.getBd_secret_key_V2();
    }

    public String getBdApiKeyV2() {
        AppConfigEntity entity = getAppConfig();
        if (entity == null) {
            return "";
        }
        return entity.getBd_api_key_V2();
    }

    /**
     * Returns null for an empty or missing stored string; otherwise it returns whatever
     * JsonUtils.fromJson yields, parsed anew on each call with no caching.
     */
    public AppConfigEntity getAppConfig() {
        String json = AdSwitchUtils.getInstance(null).getString("app_config");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return JsonUtils.fromJson(json, AppConfigEntity.class);
    }

    public int getRetryLimit() {
        // Fixed at 3; nothing is read from the stored config.
        return 3;
    }

    /**
     * 拉取在线配置
     */
    public static void fetchOnlineConfig(XMBApiCallback<ArrayList<OnlineConfigBean>> callback, final String appKey) {
        // Both early returns exit without invoking callback, so callers get neither onResponse nor
        // onFailure when offline or when the key is empty.
        if (!NetworkStateChecker.isNetworkAvailable()) {
            return;
        }
        if (RemoteConfig.isEmptyKey(appKey)) {
            return;
        }
        try {
            Map<String, String> commandParams = new HashMap<>();
            // The only request parameter is the app key, under the app_key enum name;
            // XMBSign.buildUrlData turns the map into the data query value.
            commandParams.put(XMBSign.Cjs.app_key.name(), appKey);

            String data = XMBSign.buildUrlData(commandParams);
            final String urlString = Urls.URL_MTA_QUERY_CONFIG_BY_APP_KEY + "?data=" + data;
            // cacheKey is derived from the app key and names the saved list that the failure path
            // falls back to.
            final String cacheKey = XmbOnlineConfigAgent.getCacheKey(appKey);

            XMBOkHttp.doGet(urlString, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    //有cache数据的话会强制回调cache数据
                    ArrayList<OnlineConfigBean> cacheDatas = XmbOnlineConfigAgent.getCacheDatas(cacheKey);
                    // A cached list is delivered through onResponse with a null Response, so
                    // onResponse implementations must not assume a live response; onFailure is
                    // reached only when nothing is cached.
                    if (cacheDatas != null) {
                        if (callback != null) {
                            //有缓存数据时无论如何都会回调Response接口
                            callback.onResponse(cacheDatas, call, null);
                        }
                        return;
                    }

                    if (callback != null) {
                        callback.onFailure(call, e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String json = response.body().string();
                        ResultBean bean = XMBGson.getGson().fromJson(json, ResultBean.class);
                        //返回200 使用返回的最新数据
                        if (bean.getResult_code() == 200) {
                            String appConfig = bean.getResult_data();
                            Type listType = new TypeToken<List<OnlineConfigBean>>() {
                            }.getType();
                            final ArrayList<OnlineConfigBean> list = XMBGson.getGson().fromJson(appConfig, listType);

                            //启用子线程保存数据
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    CacheStore.put(cacheKey, list);
                                    CacheStore.putString(XmbOnlineConfigAgent.getLastUpdateTimeKey(appKey, "xmb_last_update"), System.currentTimeMillis() + "");
                                    HashMap<String, String> map = XmbOnlineConfigAgent.ary2Map(list);
                                    CacheStore.put(XmbOnlineConfigAgent.getCacheMapKey(appKey), map);
                                    //回调最新的数据
                                    if (callback != null) {
                                        callback.onResponse(list, call, response);
                                    }
                                }
                            }).start();
                        } else if (bean.getResult_code() == -1) {
                            ArrayList<OnlineConfigBean> list = new ArrayList<>();
                            String error_code = bean.getResult_data();
                            // The error timestamp is recorded only when the error data contains
                            // 40001 or 40002; the callback receives an empty list for every -1
                            // result either way.
                            if (RemoteConfig.containsCode(error_code, "40001")
                                    || RemoteConfig.containsCode(error_code, "40002")) {
                                CacheStore.putString(XmbOnlineConfigAgent.getLastUpdateTimeKey(appKey, "xmb_last_update_error"), System.currentTimeMillis() + "");
                            }
                            if (callback != null) {
                                callback.onResponse(list, call, response);
                            }
                        }
                    } catch (Exception e) {
                        // Failures while reading or parsing the body go to onFailure.
                        if (callback != null) {
                            callback.onFailure(call, e);
                        }
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions while building the request are only printed; the callback is not
            // notified.
            e.printStackTrace();
        }
    }
}
