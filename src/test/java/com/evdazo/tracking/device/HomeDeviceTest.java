/*
 * Tests the Home tab of MainActivity against the backend: binding a device from a scanned QR code,
 * the online poll and capture commands, switching devices, start and stop notices, and the news
 * banner. The shared helpers here are static and are also imported by DeviceScreensTest. qr builds
 * the encrypted text a label carries, hasText searches a view tree, runFor advances the paused
 * main looper, and snackbarShows reads the snackbars of the top activity. A click only records a
 * start, so each test builds the started screen from that intent and passes its result back
 * itself.
 */
package com.evdazo.tracking.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.evdazo.atracking.R;
import com.evdazo.tracking.BackendTest;
import com.evdazo.tracking.MainActivity;
import com.evdazo.tracking.base.TripleStringBean;
import com.evdazo.tracking.mvp.ui.activity.DeviceListActivity;
import com.evdazo.tracking.mvp.ui.activity.InfoNoticeActivity;
import com.evdazo.tracking.mvp.ui.activity.ScannerActivity;
import com.evdazo.tracking.mvp.ui.activity.WebviewActivity;
import com.evdazo.tracking.util.AesDecryptUtils;
import com.evdazo.tracking.util.PreferenceUtils;
import com.evdazo.tracking.util.UserSession;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jess.arms.integration.AppManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The device jobs of the Home tab, run in MainActivity against the backend stand-in. */
public class HomeDeviceTest extends BackendTest {

    /** A QR text as a device label holds it: the text AES-encrypted with the key the app computes, in hex. */
    static String qr(String text) throws Exception {
        // With only the algorithm named, the JDK defaults to ECB mode with PKCS5 padding. The key
        // is the app's own key string turned into bytes with the platform charset, so the scanner
        // decrypts what is built here.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AesDecryptUtils.getKey().getBytes(), "AES"));
        StringBuilder hex = new StringBuilder();
        // Each cipher byte becomes two upper-case hex digits, so the text is twice the ciphertext
        // length: 32 characters per 16-byte block.
        for (byte b : cipher.doFinal(text.getBytes("UTF-8"))) hex.append(String.format("%02X", b));
        return hex.toString();
    }

    /** Whether a snackbar with the text shows on the top activity, where ArmsUtils puts it. */
    static boolean snackbarShows(String text) {
        Activity top = AppManager.getAppManager().getTopActivity();
        return snackbars(top).contains(text);
    }

    /**
     * Walks the tree depth first and stops at the first match, the view itself included. Every
     * view carrying the id is tried, so one row can hold several, and a match that is not a
     * TextView makes the cast fail.
     */
    static boolean hasText(View view, int id, String text) {
        if (view.getId() == id && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), id, text)) return true;
            }
        }
        return false;
    }

    /** Lets the paused main looper's clock run, so layout frames and delayed messages happen. */
    static void runFor(long ms) {
        // Unlike idle, which runs only what is due now, this moves the clock forward, so a message
        // posted 10000 ms ahead runs once runFor(10000) has been called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Counts every isOnline request the backend has recorded, matched on the full path with its
     * leading slash, so callers take a baseline and compare differences.
     */
    private int isOnlineCalls() {
        int n = 0;
        for (backend.BackendServer.Request r : backend.requests()) {
            if (r.path.equals("/car/order/isOnline")) n++;
        }
        return n;
    }

    private ActivityController<MainActivity> openHome() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        runFor(100);
        return main;
    }

    /** Opens the scanner from Home's scan icon and hands it the scanned text; returns its result. */
    private Intent scan(MainActivity main, String text) {
        // The permission is granted so the scan icon starts the scanner directly, and idle runs
        // the posted work that records that start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.right_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ScannerActivity> scanner = Robolectric.buildActivity(ScannerActivity.class, opened).setup();
        // The decoded text is given to handleResult as a QR result with no raw bytes or points,
        // without any camera.
        scanner.get().handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.get().isFinishing());
        Intent result = shadowOf(scanner.get()).getResultIntent();
        int code = shadowOf(scanner.get()).getResultCode();
        scanner.pause().stop().destroy();
        // Only a RESULT_OK is passed on to Main; for a rejected code the scanner's result intent
        // is returned as is, which the bad-QR test expects to be null.
        if (code == Activity.RESULT_OK) shadowOf(main).receiveResult(opened, code, result);
        return result;
    }

    @Test
    public void scannedQrBindsTheDevice() throws Exception {
        signIn("qr@example.com", null);
        MainActivity main = openHome().get();
        // Before binding, Home shows the scan icon and hides the current-device bar.
        assertEquals(View.VISIBLE, main.findViewById(R.id.right_img).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_device_bind).getVisibility());

        scan(main, qr("CARSMART:864500000000001"));
        await(() -> snackbarShows(app.getString(R.string.bind_device_success)));
        assertEquals("864500000000001", backend.lastRequest("car/user/bindDevice").params.get("deviceId"));
        assertEquals("864500000000001", backend.user("qr@example.com").device);
        // Binding stores the oss base, live type 1 and the device and user accounts in
        // preferences. The bar names the device Device_ plus the id's last six digits, so
        // 864500000000001 gives Device_000001.
        assertEquals(backend.ossBase(), PreferenceUtils.getString("key_oss", ""));
        assertEquals(1, PreferenceUtils.getInt("key_live_type", 0));
        assertEquals("864500000000001", PreferenceUtils.getString("key_rtm_device_account", ""));
        assertEquals(String.valueOf(backend.user("qr@example.com").id), PreferenceUtils.getString("key_rtm_user_account", ""));
        assertEquals("864500000000001", UserSession.getUserInfo(app).deviceId);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_device_bind).getVisibility());
        assertEquals("Device_000001", ((TextView) main.findViewById(R.id.tv_device_now)).getText().toString());
    }

    @Test
    public void qrThatDoesNotDecryptToCarsmartBindsNothing() throws Exception {
        signIn("badqr@example.com", null);
        MainActivity main = openHome().get();
        // Two rejected inputs: encrypted text with a prefix other than CARSMART, and the right
        // text left unencrypted. Both end in the qrcode_error toast and no result.
        for (String text : new String[]{qr("OTHER:864500000000002"), "CARSMART:864500000000002"}) {
            assertNull(scan(main, text));
            assertEquals(app.getString(R.string.qrcode_error), ShadowToast.getTextOfLatestToast());
        }
        // Gives any stray request time to arrive before checking that the backend knows neither
        // the device nor a binding.
        runFor(100);
        assertNull(backend.device("864500000000002"));
        assertNull(backend.user("badqr@example.com").device);
    }

    @Test
    public void homeShowsTheDeviceAndPollsItsStatusUntilDestroyed() throws Exception {
        signIn("status@example.com", "864500000123456");
        // Taken before Home opens, since the count covers every recorded request.
        int before = isOnlineCalls();
        ActivityController<MainActivity> controller = openHome();
        MainActivity main = controller.get();
        assertEquals("Device_123456", ((TextView) main.findViewById(R.id.tv_device_now)).getText().toString());
        await(() -> main.findViewById(R.id.ll_snap_picture).isEnabled());
        assertTrue(main.findViewById(R.id.ll_snap_video).isEnabled());
        assertEquals("864500000123456", backend.lastRequest("car/order/isOnline").params.get("deviceId"));

        // Home queries twice at start: loadDevice and the first tick of the poll.
        await(() -> isOnlineCalls() == before + 2);
        // A fixed copy, so the lambdas below can capture it.
        int calls = before + 2;
        // One 10-second step of the clock brings exactly one more poll.
        runFor(10000);
        await(() -> isOnlineCalls() == calls + 1);

        // After destroy, 30 more seconds pass with no new query, so the poll ends with the
        // activity.
        controller.pause().stop().destroy();
        runFor(30000);
        assertEquals(calls + 1, isOnlineCalls());
    }

    @Test
    public void isOnlineNKeepsTheCaptureButtonsDisabled() throws Exception {
        // One io thread: each answer reaches the screen before the next query is sent.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        try {
            signIn("offline@example.com", "864500000000003");
            MainActivity main = openHome().get();
            await(() -> main.findViewById(R.id.ll_snap_picture).isEnabled());

            // The device goes offline at the backend; the next poll, 10 s later, disables picture,
            // video and monitor and shows the offline note.
            backend.setOnline("864500000000003", false);
            runFor(10000);
            await(() -> !main.findViewById(R.id.ll_snap_picture).isEnabled());
            assertFalse(main.findViewById(R.id.ll_snap_video).isEnabled());
            assertFalse(main.findViewById(R.id.ll_monitor).isEnabled());
            assertEquals(View.VISIBLE, main.findViewById(R.id.tv_offline_note).getVisibility());
        } finally {
            // Reset in finally so later tests get the normal io scheduler even when an assertion
            // above fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void snapPictureAndVideoShowTheServersAnswer() throws Exception {
        signIn("snap@example.com", "864500000000004");
        MainActivity main = openHome().get();
        await(() -> main.findViewById(R.id.ll_snap_picture).isEnabled());

        // While online the picture command succeeds. Once offline, the video command, sent with
        // recordTime 10, is answered with the failure snackbar.
        main.findViewById(R.id.ll_snap_picture).performClick();
        await(() -> snackbarShows(app.getString(R.string.command_send_success)));
        assertEquals("864500000000004", backend.lastRequest("car/directive/picture").params.get("deviceId"));

        backend.setOnline("864500000000004", false);
        main.findViewById(R.id.ll_snap_video).performClick();
        await(() -> snackbarShows(app.getString(R.string.command_failed)));
        assertEquals("10", backend.lastRequest("car/directive/video").params.get("recordTime"));
    }

    @Test
    public void homeDeviceListSwitchesToTheTappedDevice() throws Exception {
        signIn("switch@example.com", null);
        backend.bindDevice("switch@example.com", "864500000000005");
        signIn("switch@example.com", "864500000000006");
        // The device list screen loads the user's devices, which Home's list then shows.
        ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class).setup();
        // Waits until the list screen has saved the devices under key_device_list, then closes it
        // before Home opens.
        await(() -> PreferenceUtils.getString("key_device_list", "").contains("864500000000005"));
        list.pause().stop().destroy();

        MainActivity main = openHome().get();
        // The bar opens Home's own device list with both devices. Tapping the first, the extra
        // device 005, binds it and makes it the session's and the bar's device.
        main.findViewById(R.id.ll_device_bind).performClick();
        runFor(100);
        RecyclerView rows = main.findViewById(R.id.rv_device_list);
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertTrue(hasText(first, R.id.tv_device_id, "864500000000005"));
        first.performClick();
        await(() -> snackbarShows(app.getString(R.string.bind_device_success)));
        assertEquals("864500000000005", backend.user("switch@example.com").device);
        assertEquals("864500000000005", UserSession.getUserInfo(app).deviceId);
        assertEquals("Device_000005", ((TextView) main.findViewById(R.id.tv_device_now)).getText().toString());
    }

    @Test
    public void startStopNoticesListPageByPage() throws Exception {
        signIn("notice@example.com", "864500000000007");
        // Twelve events one minute apart, alternating type 2 and 3 from the fixed start, so the
        // list needs two pages of 10.
        long start = 1700000000000L;
        for (int i = 0; i < 12; i++) backend.addStartStop("864500000000007", 2 + i % 2, start + i * 60000L);
        MainActivity main = openHome().get();
        main.findViewById(R.id.rl_info_notice).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(InfoNoticeActivity.class.getName(), opened.getComponent().getClassName());
        InfoNoticeActivity notices = Robolectric.buildActivity(InfoNoticeActivity.class, opened).setup().get();
        RecyclerView list = notices.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 10);
        runFor(100);
        // Row 0 is the first event: type 2, shown as car started, with its time formatted in the
        // default time zone. Row 1, type 3, shows as safely parked.
        assertTrue(hasText(list.getChildAt(0), R.id.tv_action, app.getString(R.string.car_started)));
        assertTrue(hasText(list.getChildAt(0), R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(start))));
        assertTrue(hasText(list.getChildAt(1), R.id.tv_action, app.getString(R.string.car_safely_parked)));
        assertEquals("10", backend.lastRequest("car/startStop/list").params.get("per_page"));

        // Scrolling to the last row of the first page makes the list fetch page 2, bringing the
        // count to 12. The 2000 ms let the smooth scroll finish.
        list.smoothScrollToPosition(9);
        runFor(2000);
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("2", backend.lastRequest("car/startStop/list").params.get("page"));
    }

    @Test
    public void newsBannerOpensTheLinkedPage() throws Exception {
        TripleStringBean news = new TripleStringBean();
        news.primary = "Road trips";
        news.secondary = backend.ossBase() + "news.png";
        news.tertiary = backend.ossBase() + "news.html";
        // The banner item is written as a serialized object to the private file advdata0 before
        // Home starts, which then gives the gallery 3 entries.
        try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("advdata0", 0))) {
            out.writeObject(news);
        }
        MainActivity main = openHome().get();
        Gallery gallery = main.findViewById(R.id.gallery);
        assertEquals(3, gallery.getAdapter().getCount());

        // Tapping the first entry opens the web screen with the item's primary text as title and
        // its tertiary link loaded.
        gallery.getChildAt(0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, opened).setup().get();
        assertEquals("Road trips", page.getTitle().toString());
        assertEquals(news.tertiary, shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
