/*
 * Drives the login screens against the backend server and checks what each sign-in leaves behind:
 * the stored session and preferences, the request the backend received, and which activity starts
 * next. Email login is covered on both login screens, third-party sign-in through preset Google
 * and QQ accounts, the failure paths that must close the loading dialog, and the re-login that
 * reuses saved credentials. click and type act directly on views, and startedClass reads the next
 * recorded activity start.
 */
package com.evdazo.tracking.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.atracking.R;
import com.evdazo.tracking.BackendTest;
import com.evdazo.tracking.MainActivity;
import com.evdazo.tracking.app.LoginManger;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.activity.EmailLoginActivity;
import com.evdazo.tracking.mvp.ui.activity.ResetPwdActivity;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;
import com.evdazo.tracking.util.PreferenceUtils;
import com.evdazo.tracking.util.UserSession;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.Map;

import backend.BackendServer;

public class LoginTest extends BackendTest {

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles after the click so work the click handler posts runs before the test checks
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Each call consumes one recorded start, so calls must follow the order in which activities
     * were started; null when none is left.
     */
    private String startedClass() {
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void emailLoginSavesTheSessionAndOpensMain() throws Exception {
        BackendServer.User account = backend.addUser("ann@example.com", "secret1", "Ann");
        backend.bindDevice("ann@example.com", "864500000000021");
        backend.bindDevice("ann@example.com", "864500000000022");
        // MainActivity is created first so its home screen is alive to receive the device list
        // after login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity login = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();

        type(login, R.id.et_email, "ann@example.com");
        type(login, R.id.et_passWord, "wrong99");
        click(login, R.id.login);
        // A wrong password shows the error snackbar and stores no session.
        await(() -> snackbars(login).contains(app.getString(R.string.emailorpwderror)));
        assertNull(UserSession.getUserInfo(app));

        type(login, R.id.et_passWord, "secret1");
        click(login, R.id.login);
        await(() -> UserSession.getUserInfo(app) != null);
        // The password is sent in the login request, yet the checks below show it is never kept in
        // the stored user JSON.
        assertEquals("secret1", backend.lastRequest("car/user2/login").params.get("password"));
        UserInfoBean user = UserSession.getUserInfo(app);
        assertEquals(account.id, user.userId);
        assertEquals(user.accessToken, UserSession.getAccessToken(app));
        // The token is also kept under key_token and must equal the session's copy.
        assertEquals(user.accessToken, PreferenceUtils.getString("key_token", ""));
        assertTrue(PreferenceUtils.getString("key_user", "").contains("\"nickName\":\"Ann\""));
        assertFalse(PreferenceUtils.getString("key_user", "").contains("secret1"));
        assertEquals(MainActivity.class.getName(), startedClass());

        // Home's device drop-down lists both devices without the device list screen.
        await(() -> PreferenceUtils.getString("key_device_list", "").contains("864500000000022"));
        click(main, R.id.ll_device_bind);
        RecyclerView devices = main.findViewById(R.id.rv_device_list);
        // Lets the drop-down open and lay out its rows, one child per bound device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, devices.getChildCount());
    }

    @Test
    public void emailLoginScreenLogsInAndLinksTheResetScreen() throws Exception {
        backend.addUser("eve@example.com", "secret1", "Eve");
        Activity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        String agreement = ((TextView) login.findViewById(R.id.tv_use_app)).getText().toString();
        // The string resource holds {0} and {1} placeholders, filled with the agreement and policy
        // titles.
        assertEquals(app.getString(R.string.agree_login_to_use_app).replace("{0}", app.getString(R.string.user_agreement))
                .replace("{1}", app.getString(R.string.privacy_policy)), agreement);
        click(login, R.id.tv_reset_password);
        // The reset-screen start is consumed here, so the later startedClass sees MainActivity.
        assertEquals(ResetPwdActivity.class.getName(), startedClass());

        type(login, R.id.et_email, "eve@example.com");
        type(login, R.id.et_passWord, "secret1");
        click(login, R.id.btn_login);
        await(() -> UserSession.getUserInfo(app) != null);
        assertEquals("eve@example.com", backend.lastRequest("car/user2/login").params.get("email"));
        assertEquals("Eve", UserSession.getUserInfo(app).nickName);
        assertFalse(PreferenceUtils.getString("key_user", "").contains("secret1"));
        assertEquals(MainActivity.class.getName(), startedClass());
    }

    @Test
    public void googleAndQqSignInThroughTheStandIns() throws Exception {
        Activity login = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
        click(login, R.id.ic_twitter);
        assertTrue(snackbars(login).contains(app.getString(R.string.this_feature_is_under_development)));

        // Presets the account the Google sign-in returns and the QQ platform info, so neither
        // sign-in needs a real account.
        GoogleSignIn.setSignInAccount(new GoogleSignInAccount("gina@gmail.com", "Gina"));
        Map<String, String> qq = new HashMap<>();
        qq.put("accessToken", "qq-openid-7");
        qq.put("name", "Quinn");
        UMShareAPI.setPlatformInfo(SHARE_MEDIA.QQ, qq);
        try {
            click(login, R.id.iv_google);
            // Feeds RESULT_OK back for the sign-in intent the click started, as the account picker
            // would.
            shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
            await(() -> UserSession.getUserInfo(app) != null);
            // Third-party login sends the Google account's email as uid.
            assertEquals("gina@gmail.com", backend.lastRequest("car/thirdParty/login").params.get("uid"));
            assertEquals("Gina", UserSession.getUserInfo(app).nickName);
            assertEquals(MainActivity.class.getName(), startedClass());

            // Logged out between the two sign-ins so the next await waits for the QQ session, not
            // the Google one.
            UserSession.logout(app);
            click(login, R.id.iv_qq);
            await(() -> UserSession.getUserInfo(app) != null);
            assertEquals("qq-openid-7", backend.lastRequest("car/thirdParty/login").params.get("uid"));
            assertEquals("Quinn", UserSession.getUserInfo(app).nickName);
            assertEquals("QQ", LoginManger.getLastPlatform());
        } finally {
            // Cleared in finally because the presets are set through static calls and would
            // otherwise reach other tests.
            GoogleSignIn.setSignInAccount(null);
            UMShareAPI.setPlatformInfo(SHARE_MEDIA.QQ, null);
        }
    }

    @Test
    public void cancelledGoogleAndFailedQqSignInCloseTheLoadingDialog() {
        Activity login = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
        click(login, R.id.iv_google);
        // The click shows a loading dialog, which each failure path must close.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // A cancelled result with no data intent.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(loading.isShowing());

        click(login, R.id.iv_qq); // no QQ app here: the sign-in answers an error
        assertFalse(loading.isShowing());
    }

    @Test
    public void reLoginSignsInAgainWithTheSavedEmailAndPassword() throws Exception {
        backend.addUser("rex@example.com", "secret1", "Rex");
        // reLogin works only from these stored credentials; no screen is involved.
        LoginManger.saveUserName("rex@example.com");
        LoginManger.savePassword("secret1");
        AtomicBoolean called = new AtomicBoolean();

        LoginManger.reLogin(app, () -> called.set(true));
        // The callback runs once the login answer is handled; await pumps the looper until then.
        await(called::get);
        assertEquals("secret1", backend.lastRequest("car/user2/login").params.get("password"));
        assertEquals("Rex", UserSession.getUserInfo(app).nickName);
        assertFalse(PreferenceUtils.getString("key_user", "").contains("secret1"));
        // The re-login stores a fresh, non-empty token.
        assertFalse(UserSession.getAccessToken(app).isEmpty());
    }
}
