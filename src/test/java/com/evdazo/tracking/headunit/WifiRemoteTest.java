/*
 * Exercises the main screen's WiFi tab as a car remote against the headUnit peer: connecting and
 * authenticating, heartbeats, opening apps, media, direction and system keys, volume and
 * brightness, and the socket layer beneath. Most tests call connect(), click views found with
 * tab(id), poll with await until the reply changes the UI, and then check the frames headUnit
 * received. The socket tests register listeners on the shared CarSmartServiceMessageHandler and
 * unregister them at the end, so later tests do not feed them. Direction-pad taps take their event
 * times from the shared time field, one second apart, so no two of them form a double tap.
 */
package com.evdazo.tracking.headunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.ui.fragment.WifiFragment;
import com.evdazo.tracking.socket.CarSmartServiceMessageHandler;
import com.evdazo.tracking.socket.CmdCtrl;
import com.evdazo.tracking.socket.ConnectCallback;
import com.evdazo.tracking.socket.NettyTcpClient;
import com.google.gson.JsonObject;

import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The WiFi tab as the car's remote. */
public class WifiRemoteTest extends HeadUnitTest {

    /**
     * Label text of a TextView found through tab(id). await polls it while the track changes.
     */
    private String text(int id) {
        return ((TextView) tab(id)).getText().toString();
    }

    @Test
    public void theWifiTabConnectsWithTheStoredDeviceIdAndBeats() throws Exception {
        // selectWifiTab returns the connecting dialog, which stays up until authentication ends.
        Dialog connecting = selectWifiTab();
        assertTrue(connecting.isShowing());
        JsonObject auth = headUnit.waitFor(2001, 5000);
        // The frame under 2001 carries the stored device id in cmdInfo.auth.
        assertEquals(DEVICE, auth.getAsJsonObject("cmdInfo").get("auth").getAsString());
        await(() -> !connecting.isShowing());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.connect_success)));
        // After success, the tab's static app list holds every app headUnit offers.
        assertEquals(headUnit.apps().size(), WifiFragment.appList.size());

        // Five seconds of main-looper time pass, so a heartbeat under 2000 has to have been sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(headUnit.waitFor(2000, 5000));
    }

    @Test
    public void aRefusedAuthShowsTheDevicesMessage() throws Exception {
        // Refusal is switched off in finally, so the shared headUnit accepts the next test's auth
        // even if this test fails.
        headUnit.setRefuseAuth(true);
        try {
            selectWifiTab();
            await(() -> ShadowToast.showedToast("The head unit refused the connection"));
        } finally {
            headUnit.setRefuseAuth(false);
        }
    }

    @Test
    public void theAppListPopupOpensTheTappedApp() throws Exception {
        connect();
        click(tab(R.id.ll_open_app));
        // Captured before the pick, so its closing can be checked afterwards.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ImageView icon = appRow("Music").findViewById(R.id.iv_icon);
        // Icons load asynchronously. Waiting for one ensures the list is filled before the tap.
        await(() -> icon.getDrawable() != null);
        click(appRow("Navigation"));
        // The 2003 frame names the tapped app as the first entry of apps.
        assertEquals("com.headunit.navi", headUnit.waitFor(2003, 5000).getAsJsonArray("apps")
                .get(0).getAsJsonObject().get("packageName").getAsString());
        await(() -> !popup.isShowing());
        assertEquals("com.headunit.navi", headUnit.openApp());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.open_app_success)));

        // Reopening the popup marks the app now open, navi, as checked and no other app.
        click(tab(R.id.ll_open_app));
        assertTrue(appRow("Navigation").findViewById(R.id.iv_check).isSelected());
        assertFalse(appRow("Music").findViewById(R.id.iv_check).isSelected());
    }

    @Test
    public void mediaButtonsShowTheTrackAndPlayState() throws Exception {
        // Setting track 0 as the start makes the titles reached by next and prev known in advance.
        headUnit.setTrack(0);
        connect();
        View play = tab(R.id.iv_play);
        click(play);
        await(() -> play.isSelected());
        assertTrue(headUnit.isPlaying());
        assertEquals(headUnit.track().get("title").getAsString(), text(R.id.tv_music_name));

        // next moves from the starting track to Rain on the Roof. Later, prev brings back Highway
        // Morning and play shows as selected again, although playback was paused before.
        click(tab(R.id.iv_play_next));
        await(() -> text(R.id.tv_music_name).equals("Rain on the Roof"));
        assertEquals("Night Drive", text(R.id.tv_music_album));

        click(play);
        await(() -> !play.isSelected());
        assertFalse(headUnit.isPlaying());

        click(tab(R.id.iv_play_prev));
        await(() -> text(R.id.tv_music_name).equals("Highway Morning"));
        assertEquals("Long Road", text(R.id.tv_music_album));
        assertTrue(play.isSelected());
    }

    /**
     * Event time base shared by all taps in one test. Each tap adds a second, so two taps never
     * fall within double-tap time.
     */
    private long time = SystemClock.uptimeMillis();

    /** A tap at (fx, fy) of the view's size, apart in time from the last so it is no double tap. */
    private void tap(View pad, float fx, float fy) {
        // The point is a fraction of the view's size. For example, (.5, .1) on a 200 by 200 pad
        // gives (100, 20), near the top edge.
        float x = pad.getWidth() * fx;
        float y = pad.getHeight() * fy;
        time += 1000;
        // Down and up come 50 ms apart at the same point, which makes a short tap.
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void keysSendTheirKeyCodes() throws Exception {
        connect();
        int before = headUnit.buttons().size();
        View pad = tab(R.id.iv_ctrl_direct);
        // A pad that was never laid out would turn every fraction into 0, 0.
        assertTrue(pad.getWidth() > 0);
        // The centre sends 66, the top 19, the bottom 20, the left 21 and the right 22. These are
        // Android's KEYCODE_ENTER, DPAD_UP, DPAD_DOWN, DPAD_LEFT and DPAD_RIGHT.
        tap(pad, .5f, .5f);
        tap(pad, .5f, .1f);
        tap(pad, .5f, .9f);
        tap(pad, .1f, .5f);
        tap(pad, .9f, .5f);
        tap(pad, .1f, .1f); // a corner sends nothing
        click(tab(R.id.iv_home));
        click(tab(R.id.iv_back_1));
        click(tab(R.id.iv_menu));
        // home, back and menu follow as 3, 4 and 82 (KEYCODE_HOME, BACK and MENU). The corner adds
        // no entry, which leaves eight codes.
        List<Integer> expected = Arrays.asList(66, 19, 20, 21, 22, 3, 4, 82);
        // Only codes after before are compared, so buttons sent during connect() do not matter.
        await(() -> headUnit.buttons().size() == before + expected.size());
        assertEquals(expected, headUnit.buttons().subList(before, before + expected.size()));
    }

    /** Moves the seek bar of the popup last shown to progress and lets go. */
    private void slide(int progress) {
        // Reads the popup shown last, so the volume or brightness popup must be opened before
        // calling this.
        SeekBar bar = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.seekbar);
        bar.setProgress(progress);
        // setProgress alone is a move without a release. The send is expected only on
        // onStopTrackingTouch.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void volumeAndBrightnessPopupsSendOnReleaseAndShowTheDevicesRanges() throws Exception {
        connect();
        click(tab(R.id.iv_volume));
        slide(20);
        // The 2008 frame carries the new level as cur of the first volumes entry.
        assertEquals(20, headUnit.waitFor(2008, 5000).getAsJsonArray("volumes").get(0).getAsJsonObject().get("cur").getAsInt());
        SeekBar volume = tab(R.id.sb_volume);
        // The tab's own bar takes its max of 30 from the device's reply and then shows 20.
        await(() -> volume.getMax() == 30);
        assertEquals(20, headUnit.volume());
        assertEquals(20, volume.getProgress());

        click(tab(R.id.iv_light));
        slide(80);
        // Brightness goes out as brightness.cur in a 2009 frame. The tab's bar then takes min 10
        // and max 100 from the reply.
        assertEquals(80, headUnit.waitFor(2009, 5000).getAsJsonObject("brightness").get("cur").getAsInt());
        SeekBar brightness = tab(R.id.sb_brightness);
        await(() -> brightness.getMin() == 10);
        assertEquals(100, brightness.getMax());
        assertEquals(80, brightness.getProgress());
        assertEquals(80, headUnit.brightness());
    }

    @Test
    public void aFrameSplitAcrossReadsDecodesToOneCmdCtrl() throws Exception {
        connect();
        List<CmdCtrl> got = new ArrayList<>();
        CarSmartServiceMessageHandler.MessageListener listener = got::add;
        CarSmartServiceMessageHandler.getInstance().registerMessageListener(listener);
        // A complete frame, cmd 2006 with musicInfo. Its only terminator is the CRLF sent with the
        // second half.
        String frame = "{\"cmd\":2006,\"cmdResult\":0,\"musicInfo\":{\"title\":\"Split Song\",\"album\":\"Halves\"}}";
        // The first 40 characters go out alone, and the 300 ms pause lets them arrive as a
        // separate read. The decoder therefore has to hold them until the rest and the line end
        // arrive.
        headUnit.sendRaw(frame.substring(0, 40));
        Thread.sleep(300);
        headUnit.sendRaw(frame.substring(40) + "\r\n");
        await(() -> got.size() == 1);
        // Exactly one CmdCtrl arrives, with a title built from both halves, and the UI shows its
        // album.
        assertEquals("Split Song", got.get(0).musicInfo.title);
        assertEquals("Halves", text(R.id.tv_music_album));
        // Unregistered at the end because the handler instance is shared.
        CarSmartServiceMessageHandler.getInstance().unRegisterMessageListener(listener);
    }

    @Test
    public void aListenerLeavingOnItsMessageLetsTheNextOneHaveIt() throws Exception {
        connect();
        CarSmartServiceMessageHandler handler = CarSmartServiceMessageHandler.getInstance();
        List<CmdCtrl> got = new ArrayList<>();
        CarSmartServiceMessageHandler.MessageListener once = new CarSmartServiceMessageHandler.MessageListener() {
            @Override
            public void onMessage(CmdCtrl msg) {
                // Removing itself while the message is being handed out must not stop next from
                // receiving the same message.
                handler.unRegisterMessageListener(this);
            }
        };
        CarSmartServiceMessageHandler.MessageListener next = got::add;
        handler.registerMessageListener(once);
        handler.registerMessageListener(next);
        click(tab(R.id.iv_play_next));
        // A size of 1 shows that next got the message despite the removal before it.
        await(() -> got.size() == 1);
        handler.unRegisterMessageListener(next);
    }

    @Test
    public void reConnectKeepsTheNewConnection() throws Exception {
        connect();
        NettyTcpClient client = NettyTcpClient.getInstance();
        List<Throwable> failures = new CopyOnWriteArrayList<>();
        // Records any connect failure, so the reconnect can be shown to raise none.
        client.setOnConnectCallback(new ConnectCallback() {
            @Override
            public void onConnected() {
            }

            @Override
            public void connectFailed(Throwable throwable) {
                failures.add(throwable);
            }
        });
        // The pipeline is rebuilt from scratch with a UTF-8 string encoder and a new message
        // handler instance.
        client.clearChannelHandler();
        client.addChannelHandler(new StringEncoder(CharsetUtil.UTF_8));
        client.addChannelHandler(CarSmartServiceMessageHandler.getNewInstance());
        client.reConnect();
        // Both sides must agree: the client is connected, and headUnit counts one client, not the
        // old and new ones together.
        await(() -> client.isConnected() && headUnit.clientCount() == 1);
        Thread.sleep(500); // the old channel's close has been reported by now
        // The new connection must outlast the report of the old channel's close.
        assertTrue(client.isConnected());
        assertEquals(Collections.emptyList(), failures);
    }

    @Test
    public void aHeartbeatFromTheDeviceIsEchoed() throws Exception {
        connect();
        headUnit.sendHeartbeat();
        // The app's own heartbeats carry msg ""; the echo keeps the device's frame, which has none.
        await(() -> headUnit.received().stream().anyMatch(f -> f.get("cmd").getAsInt() == 2000 && !f.has("msg")));
    }
}
