/*
 * Tests of UserSession and the PreferenceUtils storage behind it. signIn saves a user and an
 * access token. The tests check that the same user object comes back from memory and that the
 * token and the user's JSON are kept under "key_token" and "key_user". They also check that both
 * UserSession.logout and LoginManger.logOut clear the session.
 */
package com.evdazo.tracking.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evdazo.tracking.app.LoginManger;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private UserInfoBean signIn() {
        UserInfoBean user = new UserInfoBean();
        user.nickName = "driver";
        user.deviceId = "860000000123456";
        UserSession.saveUserInfo(context, user);
        UserSession.saveAccessToken(context, "token-1");
        return user;
    }

    @Test
    public void savedSessionIsSharedAndKeptInThePreferences() {
        UserInfoBean user = signIn();

        // assertSame requires the very object that was saved, not a copy read back from the
        // preferences.
        assertSame(user, UserSession.getUserInfo(context));
        assertEquals("token-1", UserSession.getAccessToken(context));
        assertTrue(UserSession.isLoggedIn(context));
        assertEquals("token-1", PreferenceUtils.getString("key_token", ""));
        // The user is stored as JSON text, checked here by its nickName field.
        assertTrue(PreferenceUtils.getString("key_user", "").contains("\"nickName\":\"driver\""));

        PreferenceUtils.putByte("key_live_type", (byte) 2);
        // A byte written with putByte reads back as the int 2 through getInt.
        assertEquals(2, PreferenceUtils.getInt("key_live_type", 0));
    }

    @Test
    public void logoutDropsUserAndToken() {
        signIn();
        UserSession.logout(context);
        assertNull(UserSession.getUserInfo(context));
        assertFalse(UserSession.isLoggedIn(context));
        // Once the token is dropped, reading it with an empty default gives "".
        assertEquals("", PreferenceUtils.getString("key_token", ""));

        signIn();
        // A saved password is also cleared by LoginManger.logOut, along with the token and the
        // stored user.
        LoginManger.savePassword("secret");
        LoginManger.logOut(context);
        assertNull(UserSession.getAccessToken(context));
        assertEquals("", PreferenceUtils.getString("key_user", ""));
        assertEquals("", PreferenceUtils.getString("key_password", ""));
    }
}
