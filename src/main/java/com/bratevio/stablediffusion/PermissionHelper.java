package com.bratevio.stablediffusion;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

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
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // denied holds every refused permission, the "forever" ones included.
                        callback.onDenied(toNames(denied));
                    }
                })
                .request();
    }

    /**
     * Storage permissions become one "存储"; any other permission keeps its own name.
     */
    private static List<String> toNames(List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = permission.endsWith("_EXTERNAL_STORAGE") ? "存储" : permission;
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
