/*
 * Robolectric tests of live monitoring. Starting it from Home sends wake-up and open-live
 * directives to the backend and opens MonitoringActivity, which joins an engine channel named
 * after the user id. The activity then reacts to events fed through EngineWrapper: remote video, a
 * GPS stream message shown as a map marker, and the remote user going offline. It also sends
 * heartbeats, switches camera, and on back sends close-live and leaves the channel. EngineWrapper
 * is a single process-wide instance, so its channel and sent messages persist across the steps of
 * a test.
 */
package com.evdazo.tracking.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evdazo.atracking.R;
import com.evdazo.tracking.BackendTest;
import com.evdazo.tracking.MainActivity;
import com.evdazo.tracking.app.TrackingApplication;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.activity.MonitoringActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import app.rtc.EngineWrapper;

public class MonitoringTest extends BackendTest {

    @Test
    public void liveMonitoringFromHome() throws Exception {
        UserInfoBean user = signIn("live@x.com", "DEV-LIVE-01");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View monitor = home.get().findViewById(R.id.ll_monitor);
        await(monitor::isEnabled); // once the stand-in reports the device online
        monitor.performClick();
        Intent[] started = new Intent[1];
        // The activity starts only after the directives are answered, so the started intent is
        // polled for. The one-element array lets the lambda keep the intent it found.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        home.pause().stop().destroy();
        assertEquals(MonitoringActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("DEV-LIVE-01", backend.lastRequest("car/directive/remoteWakeup").params.get("deviceId"));
        // The first open-live request asks for camera 0.
        assertEquals("0", backend.lastRequest("car/directive/openLive").params.get("cameraId"));

        EngineWrapper engine = EngineWrapper.getInstance();
        MonitoringActivity live = Robolectric.buildActivity(MonitoringActivity.class, started[0]).setup().get();
        // The channel is the signed-in user's id written as a string.
        assertEquals(String.valueOf(user.userId), engine.getChannel());
        assertEquals("ID:DEV-LIVE-01", ((TextView) live.findViewById(R.id.tv_device_id)).getText().toString());

        // Reporting that remote user 9 has started video makes the screen attach a video sink for
        // uid 9.
        engine.remoteVideoStateChanged(9, 1, 0, 0);
        assertTrue(engine.getRemoteVideo(9) != null);
        // The stream message carries latitude and longitude after "GPS:", separated by a comma.
        engine.remoteStreamMessage(9, 1, "ACT:location;GPS:22.5,114.25".getBytes(StandardCharsets.UTF_8));
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) live.getSupportFragmentManager().findFragmentById(R.id.map)
                .getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Idling lets the getMapAsync callback and the marker placement run on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        LatLng at = map[0].getMarkers().get(0).getPosition();
        // 22.5 and 114.25 are exact in binary, so the joined doubles print back as the same
        // string.
        assertEquals("22.5,114.25", at.latitude + "," + at.longitude);
        // every 5 s on its own thread
        await(() -> engine.getSentMessages().stream().anyMatch(m -> m.startsWith("ACT:heartbeat;TIME:")));

        // The picture-in-picture view switches cameras, which shows up as another open-live
        // request, this time for camera 1.
        live.findViewById(R.id.iv_pip).performClick();
        await(() -> "1".equals(backend.lastRequest("car/directive/openLive").params.get("cameraId")));

        // Back finishes the screen, sends close-live for the device and leaves the channel, so the
        // channel becomes null.
        live.onBackPressed();
        await(live::isFinishing);
        assertEquals("DEV-LIVE-01", backend.lastRequest("car/directive/closeLive").params.get("deviceId"));
        assertNull(engine.getChannel());
    }

    @Test
    public void aFailedLiveRequestOpensNoScreen() throws Exception {
        signIn("down@x.com", "DEV-LIVE-03");
        System.setProperty(TrackingApplication.BASE_URL_PROPERTY, backend.baseUrl() + "down/"); // every call answers 404
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ll_monitor).performClick();
        await(() -> backend.lastRequest("down/car/directive/openLive") != null);
        // Two toasts and no new screen show that a failed wake-up does not stop the open-live
        // call, and that the failed open-live starts nothing.
        await(() -> ShadowToast.shownToastCount() == 2); // the wake-up's error, then the live's
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backLeavesTheScreenWithoutADevice() throws Exception {
        // With no device id, back finishes the screen immediately.
        signIn("nodevice@x.com", null);
        MonitoringActivity live = Robolectric.buildActivity(MonitoringActivity.class).setup().get();
        live.onBackPressed();
        assertTrue(live.isFinishing());
    }

    @Test
    public void theDeviceLeavingClosesTheScreen() throws Exception {
        signIn("gone@x.com", "DEV-LIVE-02");
        MonitoringActivity live = Robolectric.buildActivity(MonitoringActivity.class).setup().get();
        // When user 9 goes offline the screen shows a toast and finishes. Idling runs whatever the
        // handler posted to the main thread before the checks.
        EngineWrapper.getInstance().remoteUserOffline(9, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(live.getString(R.string.device_close_live), ShadowToast.getTextOfLatestToast());
        assertTrue(live.isFinishing());
    }
}
