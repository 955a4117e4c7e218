/*
 * Stand-in for the maker's UI helpers: toast, double back to leave, update check against
 * {sd.api.host}/app/LatestVersionServlet, email feedback, machine code and device info.
 */
package com.nil.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valsavia.mta.util.XMBOkHttp;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BaseUtils {

    /** Time of the last first back press, 0 when none is pending. */
    private static long lastBackPressed;

    /** Reply of the update check. */
    private static class LatestVersion {
        int versionCode;
        String versionName;
    }

    public static void showToast(String text) {
        ToastUtils.showShort(text);
    }

    /** The first back press toasts, a second one within 2 s finishes the activity. */
    public static void handleBackPressed(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        if (lastBackPressed != 0 && now - lastBackPressed < 2000) {
            lastBackPressed = 0;
            activity.finish();
            return;
        }
        lastBackPressed = now;
        ToastUtils.showShort("再按一次退出");
    }

    /**
     * Asks the server for the latest version of this app and, on the main thread, shows a dialog
     * when it is newer than the installed one; otherwise, when showTip, toasts the outcome.
     */
    public static void checkForUpdates(Activity activity, boolean showTip) {
        String url = XMBOkHttp.apiUrl("/app/LatestVersionServlet?package=" + activity.getPackageName());
        XMBOkHttp.doGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLatest(activity, null, showTip);
            }

            @Override
            public void onResponse(Call call, Response response) {
                showLatest(activity, XMBOkHttp.readJson(response, LatestVersion.class), showTip);
            }
        });
    }

    /** Shows the outcome of the update check on the main thread; latest is null when it failed. */
    private static void showLatest(Activity activity, LatestVersion latest, boolean showTip) {
        ThreadUtils.runOnUiThread(() -> {
            if (latest != null && latest.versionCode > AppUtils.getAppVersionCode()) {
                new AlertDialog.Builder(activity)
                        .setTitle("发现新版本 " + latest.versionName)
                        .setMessage("当前版本 " + AppUtils.getAppVersionName() + "，请前往应用市场更新。")
                        .setPositiveButton("知道了", null)
                        .show();
            } else if (showTip) {
                ToastUtils.showShort(latest == null ? "检查更新失败，请稍后重试" : "当前已是最新版本");
            }
        });
    }

    /** Opens an email app (through a chooser) to write feedback with this device's info. */
    public static void sendEmailFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName() + " 意见反馈");
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + getDeviceInfo(activity));
        activity.startActivity(Intent.createChooser(intent, "发送邮件"));
    }

    /** A stable code of this device (from its ANDROID_ID), copied to the clipboard and toasted. */
    public static String getMachineCode() {
        String seed = DeviceUtils.getAndroidID() + "|" + Build.MANUFACTURER + "|" + Build.MODEL;
        String code = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString()
                .replace("-", "").substring(0, 16).toUpperCase(Locale.ROOT);
        ClipboardUtils.copyText(code);
        ToastUtils.showShort("机器码已复制：" + code);
        return code;
    }

    /** Device model, Android version and app version as text. */
    public static String getDeviceInfo(Activity activity) {
        return "设备型号：" + Build.MANUFACTURER + " " + Build.MODEL
                + "\n系统版本：Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\n应用版本：" + AppUtils.getAppVersionName() + " (" + AppUtils.getAppVersionCode() + ")";
    }
}
