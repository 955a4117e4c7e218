package com.bratevio.stablediffusion;

import android.app.Activity;

import com.bratevio.stablediffusion.entity.UiAiArtReferEntity;

/**
 * Resolves the chosen reference image. The file itself travels with the Baidu multipart request,
 * so this only hands back its path (null without a reference).
 */
public class ReferImageUploader {

    public static void uploadReferImage(Activity activity, UiAiArtReferEntity entity, ResultCallback<String> callback) {
        callback.onNext(entity == null ? null : entity.getPath());
    }
}
