/*
 * Lets the user choose a reference image. An entity of any type other than 0 goes straight back
 * through onRecommendChoose. Type 0 starts a grant request, then a storage permission request,
 * then a one-image gallery pick, each run from the callback of the step before, so the outcome
 * reaches the listener later.
 */
package com.bratevio.stablediffusion;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.bratevio.stablediffusion.entity.UiAiArtReferEntity;

import java.util.List;

public class ReferenceImagePicker {


    public static void pickReferenceImage(Activity activity, UiAiArtReferEntity entity, ReferenceChooseListener listener) {
        if (entity.getType() != 0) {
            listener.onRecommendChoose(entity);
            return;
        }
        // The listener hears of the default choice before any permission request or pick, so
        // onDefaultChoose is called even if the user later denies or cancels.
        listener.onDefaultChoose(entity);
        PermissionHelper.requestGrant(activity, new GrantCallback() {
            @Override
            public void onNext() {
                PermissionHelper.requestStorage(new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // maxSelectNum(1) limits the gallery to one image, so only the first
                        // result item is read below.
                        PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(ImageEngineProvider.getImageEngine())
                                .maxSelectNum(1)
                                .forResult(new OnResultCallbackListener() {
                                    @Override
                                    public void onResult(List result) {
                                        if (result.size() != 0 && result.get(0) != null) {
                                            LocalMedia localMedia = (LocalMedia) result.get(0);
                                            if (localMedia != null && !TextUtils.isEmpty(localMedia.getRealPath())) {
                                                // The picked image becomes a new entity of type 1
                                                // built from its real path and true, and
                                                // onDefaultChooseResult receives it.
                                                listener.onDefaultChooseResult(new UiAiArtReferEntity(1, localMedia.getRealPath(), true));
                                                return;
                                            }
                                            // A null item or an empty real path only shows a toast
                                            // and calls no listener method.
                                            ToastUtils.showShort("资源无效！");
                                            return;
                                        }
                                        ToastUtils.showShort("资源无效！");
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Cancelling shows a toast but calls no listener method,
                                        // so onDefaultChoose has no matching closing call.
                                        ToastUtils.showShort("资源出错！");
                                    }
                                });
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        listener.onDefaultChooseDenied(permissions);
                    }
                });
            }
        });
    }

    public interface ReferenceChooseListener {

        void onDefaultChoose(UiAiArtReferEntity entity);

        void onDefaultChooseResult(UiAiArtReferEntity entity);

        void onDefaultChooseDenied(List<String> permissions);

        void onRecommendChoose(UiAiArtReferEntity entity);
    }
}
