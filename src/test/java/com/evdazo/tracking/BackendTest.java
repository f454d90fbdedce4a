/*
 * Base class for tests that talk to the backend server over loopback. Before each test it makes
 * sure one server exists, sets the base-URL and service-page properties and logs out; signIn then
 * prepares an account and a stored session directly, without the login screens. await and
 * awaitToast pump the main looper while other threads answer, and snackbars searches the view tree
 * for snackbar texts.
 */
package com.evdazo.tracking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdazo.tracking.app.TrackingApplication;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Runs the app's screens against the backend stand-in on loopback: the base-URL setting points at
 * it, and each test starts signed out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    /**
     * Static, so one server is started on first use and shared by every test and subclass in the
     * JVM; nothing here stops it.
     */
    protected static BackendServer backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        // Set before each test, so the values hold even if an earlier test changed them.
        System.setProperty(TrackingApplication.BASE_URL_PROPERTY, backend.baseUrl());
        System.setProperty("tracking.servicePackageUrl", backend.baseUrl() + "#/servicePackage");
        app = RuntimeEnvironment.getApplication();
        UserSession.logout(app);
    }

    /** Runs what the test left posted: ButterKnife re-enables clicks from a posted task, lost at reset. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A signed-in user of the stand-in, with deviceId bound when it is not null. */
    protected UserInfoBean signIn(String email, String deviceId) {
        // Reuses an existing account for the email, otherwise creates one, so calling signIn twice
        // with the same email keeps the same user id.
        BackendServer.User account = backend.user(email) != null ? backend.user(email) : backend.addUser(email, "secret1", "Driver");
        UserInfoBean user = new UserInfoBean();
        user.email = email;
        user.userId = account.id;
        user.nickName = account.nickname;
        // With a null device id, deviceId and ossPath stay unset on the bean.
        if (deviceId != null) {
            backend.bindDevice(email, deviceId);
            user.deviceId = deviceId;
            user.ossPath = backend.ossBase();
        }
        user.accessToken = backend.issueToken(email);
        // Both stores are written, because the user bean and the token are read back separately.
        UserSession.saveUserInfo(app, user);
        UserSession.saveAccessToken(app, user.accessToken);
        return user;
    }

    /** Runs the main looper until the condition holds; network calls answer on other threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that already holds returns without waiting; after
        // 10 s of real time the wait fails with an AssertionError.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // A short real sleep lets network threads deliver answers that post back to the main
            // looper.
            Thread.sleep(20);
        }
        // One more pass runs work posted just after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the clock on until the toast shows; some screens show it after a delay. */
    protected static void awaitToast(String text) throws Exception {
        await(() -> {
            // Advances the looper clock 100 ms per poll, so a toast posted with a delay shows up
            // without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** The texts of the snackbars shown on the activity. */
    protected static List<String> snackbars(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A matching view is collected and not searched further; only ViewGroups are recursed
        // into.
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
