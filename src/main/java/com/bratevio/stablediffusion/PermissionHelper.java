package com.bratevio.stablediffusion;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.Collections;

/**
 * Two-step storage permission: requestGrant explains why, then requestStorage asks the system.
 */
public class PermissionHelper {

    /**
     * Step 1: an explanation dialog; 同意 calls the callback, 取消 stops here.
     */
    public static void requestGrant(Activity activity, GrantCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("需要存储权限用于保存和选择图片")
                .setPositiveButton("同意", (dialog, which) -> callback.onNext())
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Step 2: requests the storage permissions through utilcode.
     */
    public static void requestStorage(PermissionCallback callback) {
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onDenied() {
                        // Only the storage group is asked for, so whatever is refused is "存储".
                        callback.onDenied(Collections.singletonList("存储"));
                    }
                })
                .request();
    }
}
