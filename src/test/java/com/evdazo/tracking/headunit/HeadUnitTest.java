/*
 * Base for tests of the car-remote screens over a local head-unit server. The server is started
 * once per test class on first use and stopped after the class. Before each test, the WiFi gateway
 * is pointed at it, the driver signs in with the head unit's device id, and the static message
 * listeners are cleared. Screens built through open are tracked and closed after each test, while
 * Main, built by selectWifiTab, is not. connect waits for the connecting dialog to close before a
 * test drives the tab with click, tab and appRow.
 */
package com.evdazo.tracking.headunit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdazo.atracking.R;
import com.evdazo.tracking.BackendTest;
import com.evdazo.tracking.MainActivity;
import com.evdazo.tracking.mvp.ui.fragment.WifiFragment;
import com.evdazo.tracking.socket.CarSmartServiceMessageHandler;
import com.evdazo.tracking.socket.NettyTcpClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import headunit.HeadUnitServer;

/**
 * Runs the car-remote screens against the head-unit stand-in, reached as the WiFi gateway
 * 127.0.0.1 on its fixed ports, with a signed-in user whose stored device id is the head unit's.
 */
public abstract class HeadUnitTest extends BackendTest {

    protected static final String DEVICE = "HU-0007";
    protected static HeadUnitServer headUnit;
    /**
     * Controllers in the order open built them; closeScreens closes them last first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    protected MainActivity main;
    protected WifiFragment wifi;

    @Before
    public void pointAtHeadUnit() throws Exception {
        // Shared by every test of the class; stopHeadUnit sets it back to null, so the next class
        // starts its own server.
        if (headUnit == null) {
            headUnit = new HeadUnitServer(DEVICE);
            headUnit.start(HeadUnitServer.PORT, HeadUnitServer.ICON_PORT);
        }
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f; // 127.0.0.1
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        signIn("driver@example.com", DEVICE);
        // Screens other test classes left open (never destroyed) would still get the replies.
        Field listeners = CarSmartServiceMessageHandler.class.getDeclaredField("messageListeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
    }

    /**
     * Closes the screens a test opened but Main (a destroyed WiFi tab would still get its
     * disconnect callback), takes the tab off the shared listeners and the client's callback (a
     * late connectFailed would otherwise run in the next test) and drops the connection.
     */
    @After
    public void closeScreens() throws Exception {
        // Last opened first, so each screen closes before the one beneath it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        if (wifi != null) {
            CarSmartServiceMessageHandler.getInstance().unRegisterMessageListener(wifi);
        }
        NettyTcpClient.getInstance().setOnConnectCallback(null);
        NettyTcpClient.getInstance().disConnect();
        // Waits until the server has no client left, so the next test's connection starts fresh.
        await(() -> headUnit.clientCount() == 0);
    }

    @AfterClass
    public static void stopHeadUnit() {
        headUnit.stop();
        headUnit = null;
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Opens the screen the last click started. */
    protected Activity openStarted() throws Exception {
        Intent started = shadowOf(app).getNextStartedActivity();
        // The class is loaded from the intent's component name, so any started screen can be built
        // and tracked the same way.
        return open(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
    }

    /** Main, its WiFi tab selected; returns the "connecting" dialog the tab shows. */
    protected Dialog selectWifiTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_wifi).performClick();
        // Index 1 of Main's fragments is taken as the WiFi tab; Main itself is not tracked, so it
        // is never destroyed.
        wifi = (WifiFragment) main.getSupportFragmentManager().getFragments().get(1);
        return ShadowDialog.getLatestDialog();
    }

    /** Selects the WiFi tab and waits until the app list the device pushes after auth closed the dialog. */
    protected void connect() throws Exception {
        Dialog connecting = selectWifiTab();
        await(() -> !connecting.isShowing());
    }

    protected void click(View view) {
        view.performClick();
        // idle runs what the click posted, so its effect is visible when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the WiFi tab. */
    protected <V extends View> V tab(int id) {
        return wifi.getView().findViewById(id);
    }

    /** The row of the app named name in the app-list popup last shown. */
    protected View appRow(String name) {
        RecyclerView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        // The popup's list is measured and laid out at exactly 480 by 800, so its rows are created
        // before the search; a name not among them fails with an AssertionError.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(name + " is not listed");
    }
}
