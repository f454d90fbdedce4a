/*
 * Robolectric tests of the signed-in user's account screens, run against the backend that
 * BackendTest provides. They cover editing and saving the nickname and avatar, losing the session
 * when a token is rejected, the Mine tab's rows, and the About screen's two web pages. Each test
 * builds activities directly and clicks views through LoginTest.click. It then checks the screen,
 * what the backend recorded (lastRequest and user records), and the UserSession and
 * PreferenceUtils stores. Started activities are read from the application's shadow queue, so each
 * check must pop the intent its own click produced before the next click is made.
 */
package com.evdazo.tracking.account;

import static com.evdazo.tracking.account.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evdazo.atracking.R;
import com.evdazo.tracking.BackendTest;
import com.evdazo.tracking.MainActivity;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.activity.AboutActivity;
import com.evdazo.tracking.mvp.ui.activity.CarTrackActivity;
import com.evdazo.tracking.mvp.ui.activity.CollisionLogActivity;
import com.evdazo.tracking.mvp.ui.activity.DeviceListActivity;
import com.evdazo.tracking.mvp.ui.activity.FenceListActivity;
import com.evdazo.tracking.mvp.ui.activity.MySharedActivity;
import com.evdazo.tracking.mvp.ui.activity.PrivacyPolicyActivity;
import com.evdazo.tracking.mvp.ui.activity.ScannerActivity;
import com.evdazo.tracking.mvp.ui.activity.ServicePackageActivity;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;
import com.evdazo.tracking.mvp.ui.activity.UserAgreementActivity;
import com.evdazo.tracking.mvp.ui.activity.UserInfoActivity;
import com.evdazo.tracking.mvp.ui.activity.WarningFenceListActivity;
import com.evdazo.tracking.mvp.ui.fragment.MineFragment;
import com.evdazo.tracking.util.PreferenceUtils;
import com.evdazo.tracking.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

public class ProfileTest extends BackendTest {

    /**
     * Idles the main looper first, so clicks that post their navigation have run, then pops the
     * oldest queued start from the application shadow. It returns null when nothing was started,
     * so a caller asserting a class sees a plain mismatch instead of a NullPointerException.
     */
    private String startedClass() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /**
     * Presses the positive button of the newest dialog, which must be a MaterialDialog or the cast
     * fails. It then idles so the button's callback and its follow-up work finish before the
     * caller asserts.
     */
    private void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileEditsNicknameAndAvatarThenSavesAndQuits() throws Exception {
        signIn("pat@example.com", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the Mine tab so that the profile image view is reachable from the main
        // activity.
        click(main, R.id.rb_mine);
        click(main, R.id.iv_profile);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The info screen is built from the exact intent that was started, so it sees the same
        // extras the real navigation passed.
        Activity info = Robolectric.buildActivity(UserInfoActivity.class, opened).setup().get();
        TextView nickname = info.findViewById(R.id.nickname);
        assertEquals("Driver", nickname.getText().toString());

        // Tapping the nickname row opens an input dialog; the text is set straight into its field
        // and confirmed, and the label changes before anything is saved.
        click(info, R.id.line_nickname);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("Patty");
        confirm();
        assertEquals("Patty", nickname.getText().toString());

        // The avatar is a real three-byte temp file, so the upload has content and a name; that
        // name is the value checked against the backend below.
        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        click(info, R.id.line_headimg);
        // The avatar row starts a picker for result, and the test answers that request itself with
        // the file's Uri, which is how the screen receives the image.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));

        // One tap on right_text saves both edits.
        click(info, R.id.right_text);
        // Saving is asynchronous, so the test waits until the session holds the new nickname
        // before it reads anything from the backend.
        await(() -> "Patty".equals(UserSession.getUserInfo(app).nickName));
        BackendServer.User account = backend.user("pat@example.com");
        // The update request sends the file name as its image parameter, the backend's stored
        // portrait ends with that name, and the session holds the same portrait string.
        assertEquals(avatar.getName(), backend.lastRequest("car/user/update").params.get("image"));
        assertTrue(account.portrait.endsWith(avatar.getName()));
        assertEquals("Patty", account.nickname);
        assertEquals(account.portrait, UserSession.getUserInfo(app).portrait);
        // The user is also persisted as JSON under key_user; the substring check expects the
        // serialised nickName field with the new value.
        assertTrue(PreferenceUtils.getString("key_user", "").contains("\"nickName\":\"Patty\""));
        assertTrue(snackbars(info).contains(app.getString(R.string.Modify_success)));
        // After going back, the main screen's username label must already show the new nickname.
        info.onBackPressed();
        assertEquals("Patty", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());

        // Quit is clicked on the same info activity object even after back was pressed; confirming
        // it clears the session and starts MainActivity.
        click(info, R.id.quit);
        confirm();
        assertNull(UserSession.getUserInfo(app));
        assertEquals(MainActivity.class.getName(), startedClass());
    }

    @Test
    public void unauthorizedAccountCallDropsTheSessionAndOpensLogin() throws Exception {
        signIn("lapsed@example.com", null);
        // The token is overwritten after sign-in, so the save goes out with a token the backend
        // refuses.
        UserSession.saveAccessToken(app, "expired-token");
        // Built without an intent: the session alone supplies the user.
        Activity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.right_text);
        await(() -> UserSession.getUserInfo(app) == null);
        // The rejected request really carried the overwritten token; afterwards the stored token
        // is empty, so both the user and the token are cleared before the login screen opens.
        assertEquals("expired-token", backend.lastRequest("car/user/update").params.get("access_token"));
        assertEquals("", PreferenceUtils.getString("key_token", ""));
        assertEquals(ThirdLoginActivity.class.getName(), startedClass());
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachRow() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A device id is passed so the Mine tab has a device to show; the returned bean is kept
        // because the test changes it in place later.
        UserInfoBean user = signIn("max@example.com", "860000000123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        // Drops any starts queued by setup and the tab switch, so the row loop below pops only the
        // intents its own clicks produce.
        shadowOf(app).clearNextStartedActivities();
        View mine = null;
        // Finds the Mine fragment's view among the attached fragments; if it is absent, mine stays
        // null and the next assertion fails with a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }
        assertEquals("Driver", ((TextView) mine.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("Device_123456", ((TextView) mine.findViewById(R.id.tv_device_id)).getText().toString());

        // rows and screens are parallel arrays: the i-th row must open the i-th activity, so any
        // change has to be made to both.
        int[] rows = {R.id.iv_profile, R.id.rl_bind_device, R.id.rl_track, R.id.rl_electronic_fence, R.id.rl_fence_info,
                R.id.rl_collision_log, R.id.rl_my_share, R.id.rl_service_package, R.id.rl_about};
        Class<?>[] screens = {UserInfoActivity.class, DeviceListActivity.class, CarTrackActivity.class, FenceListActivity.class,
                WarningFenceListActivity.class, CollisionLogActivity.class, MySharedActivity.class,
                ServicePackageActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each click is followed by startedClass, which flushes the looper and pops the
            // intent, keeping the queue in step with the clicks.
            mine.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), startedClass());
        }
        // Clearing deviceId on the bean that signIn returned changes what the track row sees at
        // click time: with no device, it opens the scanner instead of the track screen.
        user.deviceId = null;
        mine.findViewById(R.id.rl_track).performClick();
        assertEquals(ScannerActivity.class.getName(), startedClass());
        // After logout, the rows that need an account send the user to the login screen instead of
        // to their own screen.
        UserSession.logout(app);
        mine.findViewById(R.id.rl_electronic_fence).performClick();
        assertEquals(ThirdLoginActivity.class.getName(), startedClass());
        mine.findViewById(R.id.rl_my_share).performClick();
        assertEquals(ThirdLoginActivity.class.getName(), startedClass());

        // The duration row opens a support AlertDialog list. Picking position 2 stores 30 under
        // KEY_SNAP_VIDEO_TIME, where 10 is only the fallback read when nothing is stored, and the
        // label then reads "30s".
        mine.findViewById(R.id.rl_video_capture_duration).performClick();
        ListView durations = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        durations.performItemClick(null, 2, 2);
        assertEquals(30, PreferenceUtils.getInt("KEY_SNAP_VIDEO_TIME", 10));
        assertEquals("30s", ((TextView) mine.findViewById(R.id.tv_video_capture_time)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndOpensBothPages() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0.5", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        int[] links = {R.id.tv_user_agreement, R.id.tv_privacy_policy};
        // links and pages are parallel arrays, paired by index like the Mine rows above.
        Class<?>[] pages = {UserAgreementActivity.class, PrivacyPolicyActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(about, links[i]);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(pages[i].getName(), started.getComponent().getClassName());
            // asSubclass is needed because the array is Class<?>, and it also fails fast if an
            // entry is not an Activity.
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), started).setup().get();
            // Each page loads its document into its WebView during setup; only the URL prefix is
            // checked, so the page-specific path is free.
            String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("http://www.app-vendor.example/protocl/tracking/"));
        }
    }
}
