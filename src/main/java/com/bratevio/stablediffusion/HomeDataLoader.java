/*
 * Loads the home-screen entity, serving it from CacheStore under the "home_data" key when present
 * and otherwise fetching it over HTTP from the URL in the app config. fetchHomeData reports every
 * outcome through onNext: null for an empty URL, a network failure or an empty response, and the
 * entity on success. On success it caches the entity first, so later loadHomeData calls skip the
 * network.
 */
package com.bratevio.stablediffusion;

import android.text.TextUtils;

import com.bratevio.stablediffusion.entity.AiArtHomeDataEntity;
import com.bratevio.stablediffusion.net.HttpBaseCallBack;
import com.bratevio.stablediffusion.net.NetClient;

public class HomeDataLoader {

    /**
     * The callback must be non-null here, because both branches call it directly, unlike
     * fetchHomeData, which tolerates null.
     */
    public static void loadHomeData(final ResultCallback<AiArtHomeDataEntity> callback) {
        AiArtHomeDataEntity data = (AiArtHomeDataEntity) CacheStore.get("home_data");
        if (data == null) {
            // The wrapper forwards the result unchanged, so a null value here means no URL was
            // configured or the fetch failed.
            fetchHomeData(AppConfigManager.getInstance().getHomeCaseData(), new ResultCallback<AiArtHomeDataEntity>() {
                @Override
                public void onNext(AiArtHomeDataEntity value) {
                    callback.onNext(value);
                }
            });
        } else {
            callback.onNext(data);
        }
    }

    public static void fetchHomeData(String fetchUrl, final ResultCallback<AiArtHomeDataEntity> callback) {
        if (TextUtils.isEmpty(fetchUrl)) {
            if (callback != null) {
                callback.onNext(null);
            }
            return;
        }
        NetClient.get(fetchUrl, new HttpBaseCallBack<AiArtHomeDataEntity>() {
            @Override
            public void onGetFailure(String errorMsg, String result) {
                if (callback != null) {
                    callback.onNext(null);
                }
            }

            @Override
            public void onGetSuccess(AiArtHomeDataEntity aiArtHomeDataEntity, String result) {
                if (aiArtHomeDataEntity == null) {
                    if (callback != null) {
                        callback.onNext(null);
                    }
                    return;
                }
                // Only non-null entities are cached, so a failed fetch leaves the cache empty and
                // the next load tries the network again.
                CacheStore.put("home_data", aiArtHomeDataEntity);
                if (callback != null) {
                    callback.onNext(aiArtHomeDataEntity);
                }
            }
        });
    }
}
