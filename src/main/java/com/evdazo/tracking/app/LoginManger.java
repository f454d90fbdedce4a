/*
 * Stores the pieces of the last sign-in as strings under fixed preference keys and reads some of
 * them back for automatic sign-in. logOut ends the UserSession and blanks every stored value
 * except the platform. reLogin reads the stored email and password and signs in through
 * ThirdLoginModel on an I/O thread. On success it saves the returned user info, access token and
 * device id, then calls back on the main thread. Getters pass an empty default, so unset and
 * cleared keys read the same.
 */
package com.evdazo.tracking.app;

import android.content.Context;
import android.text.TextUtils;

import com.evdazo.tracking.mvp.model.ThirdLoginModel;
import com.evdazo.tracking.util.PreferenceUtils;
import com.evdazo.tracking.util.UserSession;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * What the last sign-in left behind (push alias, platform, third-party uid, avatar, email and
 * password, country code), kept in PreferenceUtils so the app can sign in again on start.
 */
public class LoginManger {
    /**
     * The key strings are the storage names of the values; renaming one leaves values saved under
     * the old name unreachable.
     */
    private static final String KEY_ALIAS = "key_alias";
    private static final String KEY_PLATFORM = "key_login_platform";
    private static final String KEY_UID = "key_uid";
    private static final String KEY_ICON_URL = "key_icon_url";
    private static final String KEY_USER_NAME = "key_user_name";
    private static final String KEY_PASSWORD = "key_password";
    private static final String KEY_COUNTRY_CODE = "key_country_code";

    /**
     * Called only from reLogin, and only after a reply with ret 0 has been saved; failures,
     * missing credentials and error replies never call it.
     */
    public interface Callback {
        void onLoggedIn();
    }

    public static String getAlias() {
        return PreferenceUtils.getString(KEY_ALIAS, "");
    }

    public static void saveAlias(String alias) {
        PreferenceUtils.putString(KEY_ALIAS, alias);
    }

    public static void saveLoginPlatform(String platform) {
        PreferenceUtils.putString(KEY_PLATFORM, platform);
    }

    public static String getLastPlatform() {
        return PreferenceUtils.getString(KEY_PLATFORM, "");
    }

    public static void saveUid(String uid) {
        PreferenceUtils.putString(KEY_UID, uid);
    }

    public static void saveIconUrl(String url) {
        PreferenceUtils.putString(KEY_ICON_URL, url);
    }

    public static String getIconUrl() {
        return PreferenceUtils.getString(KEY_ICON_URL, "");
    }

    public static void saveUserName(String userName) {
        PreferenceUtils.putString(KEY_USER_NAME, userName);
    }

    public static void savePassword(String password) {
        PreferenceUtils.putString(KEY_PASSWORD, password);
    }

    public static void saveCountryCode(String countryCode) {
        PreferenceUtils.putString(KEY_COUNTRY_CODE, countryCode);
    }

    /**
     * Ends the session and forgets the stored sign-in, so reLogin has nothing to use afterwards.
     * The last platform stays, so the caller can still remove that platform's authorisation.
     */
    public static void logOut(Context context) {
        UserSession.logout(context);
        // Values are blanked with empty strings rather than removed, which reads back the same as
        // a first start because every getter defaults to empty.
        saveAlias("");
        saveUid("");
        saveIconUrl("");
        saveUserName("");
        savePassword("");
        saveCountryCode("");
    }

    /**
     * Signs in again with the stored email and password (only email sign-ins store them), renewing
     * the session and token; the callback runs on the main thread after a successful sign-in.
     */
    public static void reLogin(Context context, Callback callback) {
        String email = PreferenceUtils.getString(KEY_USER_NAME, "");
        String password = PreferenceUtils.getString(KEY_PASSWORD, "");
        // If either value is empty the method returns without a request and without calling back;
        // after logOut this is always the case.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            return;
        }
        // A new model is built on each call from the app component's repository manager; the
        // Disposable from subscribe is discarded, so the request cannot be cancelled from here.
        new ThirdLoginModel(ArmsUtils.obtainAppComponentFromContext(context).repositoryManager())
                .login(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Any ret other than 0, including 401, is ignored, and request errors only
                    // print a stack trace.
                    if (bean.ret == 0) {
                        UserSession.saveUserInfo(context, bean.data);
                        UserSession.saveAccessToken(context, bean.data.accessToken);
                        // Other screens read the bound device from Constant.CHANNEL_NAME, so it is
                        // refreshed together with the token.
                        Constant.CHANNEL_NAME = bean.data.deviceId;
                        callback.onLoggedIn();
                    }
                }, Throwable::printStackTrace);
    }
}
