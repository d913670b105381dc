/*
 * Reads login state and user values from AppPreferences on the application context, and sends
 * users to LoginActivity when they are not logged in. A user counts as logged in only while the
 * stored token is non-empty, so logout, which writes an empty token and zeroes the numeric values,
 * is what ends the session.
 */
package com.norreza.welfarepur.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.IntentUtils;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.ui.user.login.LoginActivity;

/**
 * 登录助手
 */

public class LoginHelper {

    /**
     * 是否已登录
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppPreferences.getInstance(App.getAppContext()).getUserToken());
    }

    /**
     * 没登陆过则跳转到登录界面
     */
    public static boolean checkLoginOrRedirect(Context context) {
        // Returns false after launching LoginActivity, so callers should stop their action on
        // false.
        if (isLoggedIn()) {
            return true;
        } else {
            IntentUtils.startActivity(context, LoginActivity.class);
            return false;
        }
    }

    /**
     * 获取当前用户ID
     */
    public static int getUserId() {
        return AppPreferences.getInstance(App.getAppContext()).getUserId();
    }

    /**
     * 获取当前用户欧气值
     */
    public static int getScore() {
        // Reads the value stored through the user-role accessor.
        return AppPreferences.getInstance(App.getAppContext()).getUserRole();
    }

    /**
     * 获取当前用户认证状态
     */
    public static boolean isVerified() {
        // True only when the stored business-deposit value equals 1; after logout it is 0.
        return AppPreferences.getInstance(App.getAppContext()).getBusinessDeposit() == 1;
    }
    /**
     * 获取当前用户余额
     */
    public static int getBalance() {
        // Reads the value stored through the business-status accessor.
        return AppPreferences.getInstance(App.getAppContext()).getBusinessStatus();
    }

    /**
     * 用户登出
     */
    public static void logout(){
        AppPreferences.getInstance(App.getAppContext()).setUserToken("");
        AppPreferences.getInstance(App.getAppContext()).setUserId(0);
        AppPreferences.getInstance(App.getAppContext()).setBusinessDeposit(0);
        AppPreferences.getInstance(App.getAppContext()).setUserRole(0);
        AppPreferences.getInstance(App.getAppContext()).setBusinessStatus(0);
    }

}
