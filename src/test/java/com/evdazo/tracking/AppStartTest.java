/*
 * Checks start-up in Robolectric: the consent dialog, where agreeing leads to MainActivity and
 * disagreeing ends the app, the crash-handler chain after initSdk, and the bottom tabs. launch and
 * awaitStarted are shared with AppLauncher: one builds the launcher activity named in the
 * manifest, the other polls for the activity the splash timer starts. Storage permissions are
 * granted before every test so permission checks do not interrupt the flow.
 */
package com.evdazo.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.evdazo.atracking.R;
import com.evdazo.tracking.util.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantPermissions() {
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the app the way the launcher does: the activity its MAIN/LAUNCHER intent names. */
    static ActivityController<? extends Activity> launch(Application app) throws Exception {
        // Read from the manifest, so the test follows whichever activity is declared as the
        // launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the splash is already
        // showing its dialog when this returns.
        return Robolectric.buildActivity(start, launcher).setup();
    }

    /** Waits for the splash timer (1.5 s on a background scheduler) and returns what it started. */
    static Intent awaitStarted(Application app, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        // Polls in real time because the timer runs on another thread; each pass runs posted
        // main-thread work and then looks for a recorded start. With 5000 ms and 50 ms sleeps that
        // is about 100 passes.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Consumes the recorded intent, so a second call will not see it again.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        // Timed out with no activity started, which the disagree test expects.
        return null;
    }

    @Test
    public void agreeingToTheConsentOpensMain() throws Exception {
        ActivityController<? extends Activity> splash = launch(app);
        assertEquals(SplashActivity.class, splash.get().getClass());

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView protocol = dialog.findViewById(R.id.tv_protocol);
        String text = protocol.getText().toString();
        assertTrue(text.contains(app.getString(R.string.welcome_use_app)));
        assertTrue(text.contains(app.getString(R.string.user_agreement)));
        assertTrue(text.contains(app.getString(R.string.privacy_policy)));
        Spanned spanned = (Spanned) protocol.getText();
        assertEquals(2, spanned.getSpans(0, spanned.length(), ClickableSpan.class).length);

        dialog.findViewById(R.id.tv_agree).performClick();
        Intent started = awaitStarted(app, 5000);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The splash must be finishing, not merely covered by MainActivity.
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        ActivityController<? extends Activity> splash = launch(app);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.get().isFinishing());
        // Waits 2000 ms, longer than the 1.5 s timer, so a timer still firing after the refusal
        // would be caught.
        assertNull(awaitStarted(app, 2000));
    }

    @Test
    public void aCrashStillReachesTheHandlerInstalledBeforeTheSdkInit() {
        // The default handler is JVM-wide, so the current one is kept and restored for the other
        // tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> reported = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> reported.add(e));
        try {
            AppHelper.initSdk();
            RuntimeException crash = new RuntimeException("crash");
            // Calls whatever handler is installed after initSdk; a list equal to exactly [crash]
            // shows the exception reached the earlier handler once, neither dropped nor reported
            // twice.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Collections.singletonList(crash), reported);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void bottomButtonsSwitchTheTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp);
        int[] buttons = {R.id.rb_mine, R.id.rb_wifi, R.id.rb_home};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Buttons are clicked in reverse tab order, so the expected page falls 2, 1, 0:
            // rb_mine gives 2, rb_home gives 0.
            assertEquals(2 - i, pager.getCurrentItem());
        }
    }
}
