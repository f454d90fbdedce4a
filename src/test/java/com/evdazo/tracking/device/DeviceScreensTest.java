/*
 * Drives the device screens reached from the Mine tab through their real activities: each test
 * signs a user in, opens a screen, and checks both the views and the requests the backend
 * recorded. A click only records the start of the next screen. The open helper consumes that
 * recorded intent and builds a running activity from it, and results are handed back by hand with
 * receiveResult. RecyclerView rows exist only after layout, so tests let the main looper run for
 * 100 ms once the item count is reached, before looking up rows by device id.
 */
package com.evdazo.tracking.device;

import static com.evdazo.tracking.device.HomeDeviceTest.hasText;
import static com.evdazo.tracking.device.HomeDeviceTest.runFor;
import static com.evdazo.tracking.device.HomeDeviceTest.snackbarShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.atracking.R;
import com.evdazo.tracking.BackendTest;
import com.evdazo.tracking.MainActivity;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.activity.AddDeviceManuallyActivity;
import com.evdazo.tracking.mvp.ui.activity.DeviceListActivity;
import com.evdazo.tracking.mvp.ui.activity.OrderPayActivity;
import com.evdazo.tracking.mvp.ui.activity.PayResultActivity;
import com.evdazo.tracking.mvp.ui.activity.ScannerActivity;
import com.evdazo.tracking.mvp.ui.activity.ServicePackageActivity;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;
import com.evdazo.tracking.util.JsInterface;
import com.evdazo.tracking.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The device list, adding a device by hand, and the service package, reached from the Mine tab. */
public class DeviceScreensTest extends BackendTest {

    /**
     * Takes the next recorded start and removes it from the queue, so two calls in a row return
     * two different starts. The class name check fails the test if the click opened another
     * screen, and a missing start gives a null intent and a NullPointerException. The activity is
     * built from that same intent, so its extras reach it.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> screen) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup();
    }

    /**
     * Runs MainActivity through create, start and resume, then gives the paused looper 100 ms for
     * first layout and posted work; no controller is kept, so Main is never closed here.
     */
    private MainActivity openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runFor(100);
        return main;
    }

    /**
     * Looks only at attached children, not at every adapter item, so a row never laid out is not
     * found; it then returns null and the caller's chained findViewById fails with a
     * NullPointerException instead of an assertion message.
     */
    private static View row(RecyclerView rows, String deviceId) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (hasText(rows.getChildAt(i), R.id.tv_device_id, deviceId)) return rows.getChildAt(i);
        }
        return null;
    }

    @Test
    public void deviceListDeletesTheCurrentDeviceAfterConfirming() throws Exception {
        // Signing in twice leaves the user with two devices: 011 is bound as an extra and 012
        // becomes the session's current device, so the list shows two rows.
        signIn("list@example.com", null);
        backend.bindDevice("list@example.com", "864500000000011");
        signIn("list@example.com", "864500000000012");
        openMine().findViewById(R.id.rl_bind_device).performClick();
        DeviceListActivity list = open(DeviceListActivity.class).get();
        RecyclerView rows = list.findViewById(R.id.rv);
        await(() -> rows.getAdapter().getItemCount() == 2);
        runFor(100);

        // Renew answers only with the under-development toast; no request is checked for it.
        row(rows, "864500000000011").findViewById(R.id.btn_renew).performClick();
        assertEquals(app.getString(R.string.under_development), ShadowToast.getTextOfLatestToast());

        row(rows, "864500000000012").findViewById(R.id.iv_delete_device).performClick();
        // The delete icon asks first, and nothing is sent until the positive button of that dialog
        // is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("864500000000012", backend.lastRequest("car/user/deleteUserDevice").params.get("deviceId"));
        // Deleting the current device sends cancleBind 1 and empties the session's device id,
        // while 011 stays bound at the backend.
        assertEquals("1", backend.lastRequest("car/user/deleteUserDevice").params.get("cancleBind"));
        assertEquals("[864500000000011]", backend.user("list@example.com").devices.toString());
        assertEquals("", UserSession.getUserInfo(app).deviceId);
    }

    @Test
    public void deviceWithoutAnIdIsListedAndDeletedAsNotTheCurrentOne() throws Exception {
        signIn("noid@example.com", null);
        // A device bound with a null id still gets a row; row 0 is taken to be that device, since
        // its delete request carries no deviceId at all.
        backend.bindDevice("noid@example.com", null);
        signIn("noid@example.com", "864500000000016");
        RecyclerView rows = Robolectric.buildActivity(DeviceListActivity.class).setup().get().findViewById(R.id.rv);
        await(() -> rows.getAdapter().getItemCount() == 2);
        runFor(100);
        rows.getChildAt(0).findViewById(R.id.iv_delete_device).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait keys on a delete request without a deviceId key, which is how a device with no
        // id is sent, not just on any delete request.
        await(() -> backend.lastRequest("car/user/deleteUserDevice") != null
                && !backend.lastRequest("car/user/deleteUserDevice").params.containsKey("deviceId"));
        // For a device that is not the current one, cancleBind is 0 and the session keeps 016 as
        // its device.
        assertEquals("0", backend.lastRequest("car/user/deleteUserDevice").params.get("cancleBind"));
        assertEquals("864500000000016", UserSession.getUserInfo(app).deviceId);
    }

    @Test
    public void deviceAddedByHandNeedsFifteenCharactersAndIsBound() throws Exception {
        signIn("manual@example.com", null);
        // Camera permission is granted up front so the list's add button goes straight on to start
        // the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class).setup();
        list.get().findViewById(R.id.right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // peek leaves the intent queued for open to consume; this copy is kept to hand the
        // scanner's result back to the list later.
        Intent toScanner = shadowOf(app).peekNextStartedActivity();
        ActivityController<ScannerActivity> scanner = open(ScannerActivity.class);
        scanner.get().findViewById(R.id.right_text).performClick();
        Intent toManual = shadowOf(app).peekNextStartedActivity();
        ActivityController<AddDeviceManuallyActivity> manual = open(AddDeviceManuallyActivity.class);

        EditText number = manual.get().findViewById(R.id.et_device_num);
        View confirm = manual.get().findViewById(R.id.btn_confirm);
        // Both texts are digits: 14 characters keep confirm disabled, while 15 enable it.
        number.setText("86450000000001");
        assertFalse(confirm.isEnabled());
        number.setText("864500000000013");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertTrue(manual.get().isFinishing());

        // Results are not delivered on their own here. The manual screen's result goes to the
        // scanner, which then finishes, and the scanner's result goes to the list, which binds the
        // device.
        shadowOf(scanner.get()).receiveResult(toManual, Activity.RESULT_OK, shadowOf(manual.get()).getResultIntent());
        assertTrue(scanner.get().isFinishing());
        shadowOf(list.get()).receiveResult(toScanner, Activity.RESULT_OK, shadowOf(scanner.get()).getResultIntent());
        // Both finished screens are destroyed before the snackbar check, which reads the top
        // activity.
        manual.pause().stop().destroy();
        scanner.pause().stop().destroy();
        await(() -> snackbarShows(app.getString(R.string.bind_device_success)));
        assertEquals("864500000000013", backend.user("manual@example.com").device);
        RecyclerView rows = list.get().findViewById(R.id.rv);
        await(() -> rows.getAdapter().getItemCount() == 1);
        runFor(100);
        assertTrue(hasText(rows.getChildAt(0), R.id.tv_device_id, "864500000000013"));
    }

    @Test
    public void unauthorizedAnswerDropsTheSessionAndOpensLogin() throws Exception {
        signIn("expired@example.com", "864500000000014");
        // The stored token is swapped after sign-in, so the list's first request goes out with a
        // token the backend does not accept.
        UserSession.saveAccessToken(app, "expired");
        Robolectric.buildActivity(DeviceListActivity.class).setup();
        // The answer clears both the session user and its token, and the login screen is the next
        // recorded start.
        await(() -> UserSession.getUserInfo(app) == null);
        assertNull(UserSession.getAccessToken(app));
        assertEquals(ThirdLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void servicePackagePaysThroughTheBridge() throws Exception {
        UserInfoBean user = signIn("pay@example.com", "864500000000015");
        MainActivity main = openMine();
        ViewGroup fenceAlarms = main.findViewById(R.id.ll_fence_info);
        // Opens the service package screen from Mine, reached after the fence row layout check.
        assertEquals(fenceAlarms.getChildAt(0).getHeight(), fenceAlarms.getHeight()); // badged row text stays centred
        main.findViewById(R.id.rl_service_package).performClick();
        ServicePackageActivity page = open(ServicePackageActivity.class).get();
        // The page's JavaScript bridge is read from the WebView under the name Android and called
        // directly, as page script would. It hands the page the signed-in user's access token.
        JsInterface bridge = (JsInterface) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("Android");
        assertEquals(user.accessToken, bridge.getAppToken());

        // goPay takes device id, business code and amount, and the pay screen shows the amount
        // unchanged.
        bridge.goPay("864500000000015", "8", "9.99");
        OrderPayActivity pay = open(OrderPayActivity.class).get();
        assertEquals("9.99", ((TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
        // Without a bank card, the payment request still goes out with businessCode 8 but ends in
        // a snackbar, and no result screen is started.
        pay.findViewById(R.id.btn_pay).performClick();
        await(() -> snackbarShows(app.getString(R.string.please_bind_bank_card)));
        assertEquals("8", backend.lastRequest("car/html/payment").params.get("businessCode"));
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Once the backend marks the user able to pay, the same button opens the result screen. It
        // shows an order number starting with NO, the amount with a dollar sign and 12/Months, and
        // the backend records the purchase as device/8.
        backend.markAbleToPay("pay@example.com");
        pay.findViewById(R.id.btn_pay).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        PayResultActivity result = open(PayResultActivity.class).get();
        assertTrue(((TextView) result.findViewById(R.id.tv_order_number)).getText().toString().startsWith("NO"));
        assertEquals("$9.99", ((TextView) result.findViewById(R.id.tv_order_amount)).getText().toString());
        assertEquals("12/Months", ((TextView) result.findViewById(R.id.tv_service_date)).getText().toString());
        assertTrue(backend.user("pay@example.com").bought.contains("864500000000015/8"));

        // A third press for the same device and business code is refused with the already-bought
        // snackbar.
        pay.findViewById(R.id.btn_pay).performClick();
        await(() -> snackbarShows(app.getString(R.string.already_bought_this_service_pack)));
    }
}
