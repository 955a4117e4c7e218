/*
 * Stand-in for the maker's payment SDK sign-in store: one local user kept with utilcode's
 * SPStaticUtils. Nothing is stored at first, so the app starts signed out; PayUtils.popLoginTip
 * signs a user in through login(userId, token, hideUserName).
 */
package com.xvx.sdk.payment.db;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;

public class UserLoginDb {

    private static final String KEY_USER_ID = "xvx_login_user_id";
    private static final String KEY_TOKEN = "xvx_login_token";
    private static final String KEY_HIDE_USER_NAME = "xvx_login_hide_user_name";

    /** Numeric user id as a string (the server keeps it in int fields), "" when signed out. */
    public static String getUserID() {
        return SPStaticUtils.getString(KEY_USER_ID);
    }

    /** Session token, "" when signed out. */
    public static String getToken() {
        return SPStaticUtils.getString(KEY_TOKEN);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserID());
    }

    /** Shown name with its middle hidden, e.g. "138****1234"; "" when signed out. */
    public static String getHideUserName() {
        return SPStaticUtils.getString(KEY_HIDE_USER_NAME);
    }

    /** Stores the signed-in user (used by the login tip of PayUtils). */
    public static void login(String userId, String token, String hideUserName) {
        SPStaticUtils.put(KEY_USER_ID, userId);
        SPStaticUtils.put(KEY_TOKEN, token);
        SPStaticUtils.put(KEY_HIDE_USER_NAME, hideUserName);
    }
}
