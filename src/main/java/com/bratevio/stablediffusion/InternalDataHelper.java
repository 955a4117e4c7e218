/*
 * Loads a list of built-in art entries, using the "internal_data" cache entry first and otherwise
 * fetching from the configured free-random URL, which caches the result for a day. randomOtherText
 * and loadResultsForText both go through loadInternalData and do their work inside its callback.
 * loadResultsForText takes the first entry whose text matches and asks pickUnusedImage for an
 * image, comparing against the first image of each history record. A failed or empty fetch reaches
 * callers as null, which these two callers turn into an empty string or an empty list.
 */
package com.bratevio.stablediffusion;

import android.text.TextUtils;

import com.blankj.utilcode.constant.CacheConstants;
import com.bratevio.stablediffusion.entity.AiArtInternalDataEntity;
import com.bratevio.stablediffusion.entity.HistoryEntity;
import com.bratevio.stablediffusion.entity.UiAiArtResultEntity;
import com.bratevio.stablediffusion.net.HttpBaseCallBack;
import com.bratevio.stablediffusion.net.NetClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 内置数据助手：负责内置数据的加载与图片去重选择，以及按 text 匹配结果。
 */
public class InternalDataHelper {

    /**
     * 加载内置数据（优先缓存，其次重新请求），返回解析后的列表。
     */
    public static void loadInternalData(ResultCallback<ArrayList<AiArtInternalDataEntity>> callback) {
        ArrayList<AiArtInternalDataEntity> cachedData =
                (ArrayList<AiArtInternalDataEntity>) CacheStore.get("internal_data");
        // A cached list that exists but is empty counts as a miss, so a fetch follows.
        if (cachedData == null || cachedData.size() == 0) {
            // 缓存不存在，重新拉取
            fetchInternalData(AppConfigManager.getInstance().getFreeRandomData(), new ResultCallback<ArrayList<AiArtInternalDataEntity>>() {
                @Override
                public void onNext(ArrayList<AiArtInternalDataEntity> data) {
                    callback.onNext(data);
                }
            });
        } else {
            callback.onNext(cachedData);
        }
    }

    /**
     * 从给定的候选图片列表中，优先选择历史记录未使用过的图片。
     */
    public static String pickUnusedImage(List<String> candidates) {
        // Candidates must hold at least one entry, because the fallback at the end reads index 0.
        ArrayList<String> usedImages = new ArrayList<>();

        // 结合历史记录中已保存的第一张图片，避免重复展示
        for (HistoryEntity item : HistoryManager.loadHistory()) {
            //判断结果列表是否存在、非空、第一张出图非空
            if (item.getResults() != null && item.getResults().size() >= 1 && item.getResults().get(0) != null) {
                // Only the first result image of each history record counts as used; later images
                // in a record are ignored.
                usedImages.add(item.getResults().get(0).getImg());
            }
        }

        // Candidates are tried in list order, so the earliest unused one wins; for example, with a
        // and b used and candidates [a, b, c], c is returned.
        for (String imageUrl : candidates) {
            if (!usedImages.contains(imageUrl)) {
                return imageUrl;
            }
        }
        // 若所有图片都用过，则退化为返回列表中的第一张
        return candidates.get(0);
    }

    /**
     * 拉取内置数据并存入缓存，然后通过回调返回。
     */
    public static void fetchInternalData(String dataUrl, ResultCallback<ArrayList<AiArtInternalDataEntity>> callback) {
        // A null or empty URL reports null straight away, without a request.
        if (TextUtils.isEmpty(dataUrl)) {
            if (callback != null) {
                callback.onNext(null);
            }
            return;
        }
        NetClient.get(dataUrl, new HttpBaseCallBack<List<AiArtInternalDataEntity>>() {
            @Override
            public void onGetSuccess(List<AiArtInternalDataEntity> list, String failMessage) {
                // Empty responses are not cached, so the next load fetches again.
                if (list != null && list.size() != 0) {
                    // 把拉取到的内置数据存入缓存，有效期一天
                    CacheStore.put(
                            "internal_data", new ArrayList<>(list), CacheConstants.DAY);

                    if (callback != null) {
                        // The caller gets its own copy, separate from the list stored in the
                        // cache.
                        callback.onNext(new ArrayList<>(list));
                    }
                } else {
                    if (callback != null) {
                        callback.onNext(null);
                    }
                }
            }

            @Override
            public void onGetFailure(String errorMsg, String result) {
                if (callback != null) {
                    callback.onNext(null);
                }
            }
        });
    }



    /**
     * 随机获取一条与指定 text 不同的内置数据的 text 值。
     */
    public static void randomOtherText(String currentText, ResultCallback<String> callback) {
        loadInternalData(new ResultCallback<ArrayList<AiArtInternalDataEntity>>() {
            @Override
            public void onNext(ArrayList<AiArtInternalDataEntity> items) {
                // A null or empty list from loading gives an empty string instead of null.
                if (items == null || items.size() == 0) {
                    callback.onNext("");
                    return;
                }
                Random random = new Random();
                AiArtInternalDataEntity selectedItem = items.get(random.nextInt(items.size()));
                // 若与当前 text 相同则重新随机；没有别的 text 时保留当前这条
                boolean hasOther = false;
                // hasOther is true if any item is null or has a text different from currentText,
                // which keeps the retry loop below from spinning when every text equals
                // currentText.
                for (AiArtInternalDataEntity item : items) {
                    hasOther |= item == null || !TextUtils.equals(item.text, currentText);
                }
                // The loop redraws until the text differs; drawing a null item also ends it, and
                // that case yields an empty string.
                while (hasOther && selectedItem != null && TextUtils.equals(selectedItem.text, currentText)) {
                    selectedItem = items.get(random.nextInt(items.size()));
                }
                callback.onNext(selectedItem != null ? selectedItem.text : "");
            }
        });
    }

    /**
     * 根据指定 text 获取首条匹配的内置数据，并返回相应的结果列表。
     */
    public static void loadResultsForText(String text, ResultCallback<ArrayList<UiAiArtResultEntity>> callback) {
        loadInternalData(new ResultCallback<ArrayList<AiArtInternalDataEntity>>() {
            @Override
            public void onNext(ArrayList<AiArtInternalDataEntity> list) {
                if (list == null || list.size() == 0) {
                    callback.onNext(new ArrayList<>());
                    return;
                }
                // Only the first item whose text matches is used; if none matches, the list is
                // empty.
                for (AiArtInternalDataEntity item : list) {
                    if (TextUtils.equals(item.text, text)) {
                        String selectedImage = pickUnusedImage(item.result);
                        ArrayList<UiAiArtResultEntity> entityList = new ArrayList<>();
                        // The single result carries the chosen image and the requested text; the
                        // other arguments are fixed values.
                        entityList.add(new UiAiArtResultEntity(2, 0, 0, 0, selectedImage, "", text, "", 1, 1, "", false));
                        callback.onNext(entityList);
                        return;
                    }
                }
                // No entry's text matched, so the result is empty rather than null.
                callback.onNext(new ArrayList<>());
            }
        });
    }
}
