/*
 * Keeps a per-user list of art-generation history in CacheStore under "history_data_" plus the
 * user ID. Saving and removing both load the whole list, change it and write it back. Every method
 * does nothing, or returns empty or false, when no user ID is present.
 */
package com.bratevio.stablediffusion;

import android.text.TextUtils;

import com.blankj.utilcode.util.BusUtils;
import com.bratevio.stablediffusion.entity.AiArtParamEntity;
import com.bratevio.stablediffusion.entity.HistoryEntity;
import com.bratevio.stablediffusion.entity.UiAiArtResultEntity;
import com.xvx.sdk.payment.db.UserLoginDb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryManager {

    /**
     * Skips saving when there is no user or an empty result list, so no empty entry is ever
     * stored.
     */
    public static void saveHistory(List<UiAiArtResultEntity> artResultEntityList, AiArtParamEntity aiArtParamEntity) {
        if (TextUtils.isEmpty(UserLoginDb.getUserID())) {
            return;
        }
        if (artResultEntityList == null || artResultEntityList.size() == 0) {
            return;
        }
        ArrayList<HistoryEntity> historyEntityList = HistoryManager.loadHistory();
        // The entry takes its source type from the first result, the current time as its date, and
        // its own copy of the result list.
        historyEntityList.add(new HistoryEntity(artResultEntityList.get(0).getSourceType(), new Date(), new ArrayList<>(artResultEntityList), aiArtParamEntity));
        CacheStore.put("history_data_" + UserLoginDb.getUserID(), historyEntityList);
        // Posts "TagUpdateHistory" so subscribers can refresh after the new list is stored.
        BusUtils.post("TagUpdateHistory");
    }

    public static ArrayList<HistoryEntity> loadHistory() {
        if (TextUtils.isEmpty(UserLoginDb.getUserID())) {
            return new ArrayList<>();
        }
        try {
            Object o = CacheStore.get("history_data_" + UserLoginDb.getUserID());
            if (o == null) {
                return new ArrayList<>();
            }
            // Any stored value that is not an ArrayList counts as empty; the element type is cast
            // without checks.
            if (o instanceof ArrayList) {
                return (ArrayList<HistoryEntity>) o;
            }
            return new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static boolean removeHistory(HistoryEntity historyEntity) {
        if (TextUtils.isEmpty(UserLoginDb.getUserID())) {
            return false;
        }
        ArrayList<HistoryEntity> historyEntities = HistoryManager.loadHistory();
        if (historyEntities.size() == 0) {
            return false;
        }
        int targetIndex = -1;
        for (int i = 0; i < historyEntities.size(); i++) {
            HistoryEntity entity = historyEntities.get(i);
            // Entries are matched by their date in milliseconds; only the first entry with that
            // time is removed.
            if (entity.getDate().getTime() == historyEntity.getDate().getTime()) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex != -1) {
            historyEntities.remove(targetIndex);
            CacheStore.put("history_data_" + UserLoginDb.getUserID(), historyEntities);
            return true;
        }
        return false;
    }

}
