/*
 * Starts both servers, points the app's base URL at the backend and makes the Wi-Fi gateway
 * resolve to loopback, then walks the app through its first screens. The splash is launched
 * through AppStartTest.launch, its consent dialog is captured and accepted, and the activity the
 * splash timer asks for is built from that intent; each bottom tab is then clicked and captured.
 * save draws a view onto a white bitmap and writes it as PNG, and the servers are stopped in a
 * finally block whatever happens.
 */
package com.evdazo.tracking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.evdazo.atracking.R;
import com.evdazo.tracking.app.TrackingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;
import headunit.HeadUnitServer;

/**
 * The start: runs the app in Robolectric as a launcher would, against the backend and head-unit
 * stand-ins on this machine, and saves a PNG of each screen it shows under target/screens.
 * Run with: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * Resolved against the working directory of the test run.
     */
    private final File out = new File("target/screens");

    private void save(View view, String name) throws Exception {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // A new bitmap is transparent; filling it white first keeps windows without their own
        // background readable in the PNG.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        File file = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved " + file.getPath());
    }

    @Test
    public void start() throws Exception {
        // FileOutputStream does not create directories, so the folder must exist before the first
        // save.
        out.mkdirs();
        BackendServer backend = BackendServer.start(0);
        System.setProperty(TrackingApplication.BASE_URL_PROPERTY, backend.baseUrl());
        HeadUnitServer headUnit = new HeadUnitServer("HU-0001");
        headUnit.start(HeadUnitServer.PORT, HeadUnitServer.ICON_PORT);
        System.out.println("backend at " + backend.baseUrl() + ", head unit on 127.0.0.1:" + headUnit.port());
        try {
            Application app = RuntimeEnvironment.getApplication();
            DhcpInfo dhcp = new DhcpInfo();
            dhcp.gateway = 0x0100007f; // 127.0.0.1, the stand-in head unit
            // The Wi-Fi manager now reports this DHCP gateway, so looking up the gateway address
            // reaches the head-unit server on this machine.
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
            // Granted up front, so the app's runtime permission checks pass without a prompt.
            shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE);

            Activity splash = AppStartTest.launch(app).get();
            System.out.println("launched " + splash.getClass().getSimpleName());
            Dialog consent = ShadowDialog.getLatestDialog();
            // Runs pending main-thread work so the dialog is laid out before it is drawn.
            shadowOf(Looper.getMainLooper()).idle();
            save(consent.getWindow().getDecorView(), "1-consent");
            consent.findViewById(R.id.tv_agree).performClick();
            System.out.println("accepted the consent");

            // Robolectric only records startActivity intents; the one the splash timer sends is
            // taken here.
            Intent started = AppStartTest.awaitStarted(app, 5000);
            System.out.println("after the timer: " + started.getComponent().getShortClassName());
            // Builds and resumes MainActivity from the recorded intent, so it receives whatever
            // the splash put in it.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
            int[] tabs = {R.id.rb_home, R.id.rb_wifi, R.id.rb_mine};
            String[] names = {"2-home", "3-wifi", "4-mine"};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                // Advances the clock one second so the page switch and any posted loading finish
                // before the capture.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                save(main.getWindow().getDecorView(), names[i]);
            }
        } finally {
            // Stopped in finally so a failed step does not leave the ports held for the next run.
            headUnit.stop();
            backend.stop();
        }
    }
}
