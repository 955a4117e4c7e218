/*
 * Stand-in for the maker's payment SDK screens: sign-in is a dialog that signs in a local user,
 * the personal page is a dialog showing that user, and buying is not available here (billing
 * stand-in: always unpaid).
 */
package com.xvx.sdk.payment.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.xvx.sdk.payment.db.UserLoginDb;
import com.xvx.sdk.payment.vo.OrderBeanV2;

import java.util.Random;
import java.util.UUID;

public class PayUtils {

    private static final Random RANDOM = new Random();

    /** Asks the user to sign in; confirming stores a new local user in UserLoginDb. */
    public static void popLoginTip(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setMessage("该功能需要登录后使用，是否立即登录？")
                .setPositiveButton("登录", (dialog, which) -> {
                    String userId = String.valueOf(100000 + RANDOM.nextInt(900000));
                    String token = UUID.randomUUID().toString().replace("-", "");
                    String hideUserName = "138****" + String.format("%04d", RANDOM.nextInt(10000));
                    UserLoginDb.login(userId, token, hideUserName);
                    ToastUtils.showShort("登录成功");
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Shows the signed-in user; a signed-out user gets the login tip. */
    public static void gotoPersonalDataUI(Activity activity) {
        if (!UserLoginDb.isLogin()) {
            popLoginTip(activity);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("个人中心")
                .setMessage("账号：" + UserLoginDb.getHideUserName()
                        + "\n用户ID：" + UserLoginDb.getUserID()
                        + "\n会员：" + (OrderBeanV2.hasViP() ? "是" : "否"))
                .setPositiveButton("确定", null)
                .show();
    }

    /** Billing stand-in: tells the user that buying is not available in this build. */
    public static void gotoBuyViPUI(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("开通会员")
                .setMessage("此版本不支持购买会员。")
                .setPositiveButton("知道了", null)
                .show();
    }
}
