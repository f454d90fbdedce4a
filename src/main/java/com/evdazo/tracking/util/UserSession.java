/*
 * Holds the user and token in static fields and mirrors every save into PreferenceUtils, the user
 * as JSON and the token as plain text; the Context parameters are not used. Reads come only from
 * the static fields, which only the save methods set.
 */
package com.evdazo.tracking.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;
import com.google.gson.Gson;

/**
 * The signed-in user and access token. getUserInfo hands out the one shared UserInfoBean; callers
 * change it and write it back under key_user. Saving also writes key_user / key_token, and logout
 * clears both, so a restart (AppHelper.initSdk) restores exactly what is kept here.
 */
public class UserSession {
    private static UserInfoBean userInfo;
    private static String accessToken;

    /** null when nobody is signed in. */
    public static UserInfoBean getUserInfo(Context context) {
        return userInfo;
    }

    public static String getAccessToken(Context context) {
        return accessToken;
    }

    public static void saveUserInfo(Context context, UserInfoBean user) {
        userInfo = user;
        // Call this again after changing the shared bean, or the preferences keep the old JSON.
        PreferenceUtils.putString("key_user", new Gson().toJson(user));
    }

    public static void saveAccessToken(Context context, String token) {
        accessToken = token;
        PreferenceUtils.putString("key_token", token);
    }

    public static void logout(Context context) {
        userInfo = null;
        accessToken = null;
        // Logout stores empty strings instead of removing the keys.
        PreferenceUtils.putString("key_user", "");
        PreferenceUtils.putString("key_token", "");
    }

    public static boolean isLoggedIn(Context context) {
        // Needs both a user and a non-empty token, whereas launch checks only the user.
        return userInfo != null && !TextUtils.isEmpty(accessToken);
    }

    public static void startActivity(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    /** Opens the screen for a signed-in user, and ThirdLoginActivity when nobody is signed in. */
    public static void launch(Context context, Class<?> activityClass) {
        startActivity(context, userInfo != null ? activityClass : ThirdLoginActivity.class);
    }
}
