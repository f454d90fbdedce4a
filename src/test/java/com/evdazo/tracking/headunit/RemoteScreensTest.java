/*
 * Drives the remote's screens that open from Home and from the WiFi tab, checking both the views
 * and the frames the headUnit peer records. Each test except the last calls connect() first,
 * clicks an entry, takes the started activity with openStarted() and acts on it. The remote and
 * split screens reuse the tab's single connection, which headUnit.clientCount() staying at 1
 * confirms. The destination test seeds the fused last location and grants location permissions
 * before connecting, so the current position the screen sends is the seeded one. The last test
 * builds the navigation screen alone and reads its private location client by reflection, to
 * follow its state through destroy.
 */
package com.evdazo.tracking.headunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdazo.atracking.R;
import com.evdazo.tracking.mvp.ui.activity.DeviceContrlActivity;
import com.evdazo.tracking.mvp.ui.activity.DeviceNaviActivity;
import com.evdazo.tracking.mvp.ui.activity.SplitScreeActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The remote's own screen, split screen and destination, opened from Home and the WiFi tab. */
public class RemoteScreensTest extends HeadUnitTest {

    @Test
    public void homeOpensTheRemoteOnTheWifiTabsConnection() throws Exception {
        // connect() must come first, because the remote screen works over the connection the WiFi
        // tab has opened.
        connect();
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        click(home.getView().findViewById(R.id.ll_device_contrl));
        Activity remote = openStarted();
        assertEquals(DeviceContrlActivity.class, remote.getClass());

        // Counted before any click, so the play press is checked as exactly one new button,
        // whatever connect() sent already.
        int before = headUnit.buttons().size();
        click(remote.findViewById(R.id.iv_back_1));
        // The back key arrives as buttonCode 4, which is Android's KEYCODE_BACK, in the frame
        // waited for under 2014.
        assertEquals(4, headUnit.waitFor(2014, 5000).get("buttonCode").getAsInt());
        View play = remote.findViewById(R.id.iv_play);
        click(play);
        // Play turns selected only after an asynchronous round, so the test polls instead of
        // asserting at once.
        await(() -> play.isSelected());
        assertEquals(before + 1, headUnit.buttons().size());
        // Still one client, so the remote screen opened no socket of its own.
        assertEquals(1, headUnit.clientCount());
    }

    /**
     * Reads packageName of entry i in an apps array, in the form the split-screen frames carry.
     */
    private static String pkg(JsonArray apps, int i) {
        return apps.get(i).getAsJsonObject().get("packageName").getAsString();
    }

    @Test
    public void splitScreenOpensAndClosesThePickedPair() throws Exception {
        connect();
        click(tab(R.id.ll_split_screen));
        Activity split = openStarted();
        assertEquals(SplitScreeActivity.class, split.getClass());
        click(split.findViewById(R.id.ll_app_left));
        // The app picker is a popup window, and its RecyclerView holds the rows that appRow finds
        // by label.
        RecyclerView choices = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        assertEquals(2, choices.getAdapter().getItemCount()); // only the apps that support split
        click(appRow("Music"));
        click(split.findViewById(R.id.ll_app_right));
        click(appRow("Navigation"));

        TextView toggle = split.findViewById(R.id.tv_split_screen);
        // The first tap opens the pair. The frame under 2010 lists the left pick before the right
        // one, Music then Navigation.
        click(toggle);
        JsonArray pair = headUnit.waitFor(2010, 5000).getAsJsonArray("apps");
        assertEquals("com.headunit.music", pkg(pair, 0));
        assertEquals("com.headunit.navi", pkg(pair, 1));
        await(() -> toggle.getText().toString().equals(app.getString(R.string.close_split)));
        assertTrue(headUnit.isSplitOpen());

        // A second tap closes the pair. The 2011 frame still carries it, with navi in second
        // place, and the label returns to split_screen.
        click(toggle);
        assertEquals("com.headunit.navi", pkg(headUnit.waitFor(2011, 5000).getAsJsonArray("apps"), 1));
        await(() -> toggle.getText().toString().equals(app.getString(R.string.split_screen)));
        assertFalse(headUnit.isSplitOpen());
    }

    @Test
    public void aPlaceFromSearchOrTheMapIsSentAsTheDestination() throws Exception {
        Location here = new Location("fused");
        here.setLatitude(52.52);
        here.setLongitude(13.40);
        // Seeded before the screen starts, so the current position it sends is 52.52, 13.40.
        LocationServices.FusedLocationApi.setLastLocation(here);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        connect();
        click(tab(R.id.ll_navi));
        Activity navi = openStarted();
        assertEquals(DeviceNaviActivity.class, navi.getClass());
        // Idling the main looper runs the map and location callbacks queued during start.
        shadowOf(Looper.getMainLooper()).idle();

        AutocompleteSupportFragment search = (AutocompleteSupportFragment) ((DeviceNaviActivity) navi)
                .getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        // Picking a place brings up the bottom bar that holds the go button.
        search.selectPlace(new Place("harbour", "Harbour Car Park", new LatLng(52.50, 13.45)));
        assertEquals(View.VISIBLE, navi.findViewById(R.id.ll_bottom).getVisibility());
        click(navi.findViewById(R.id.tv_navi));
        // naviInfo carries the destination under point and the current position under location.
        // Here that is 52.50 from the picked place and 13.40 from the seeded fix.
        JsonObject sent = headUnit.waitFor(2007, 5000).getAsJsonObject("cmdInfo").getAsJsonObject("naviInfo");
        assertEquals(52.50, sent.getAsJsonObject("point").get("latitude").getAsDouble(), 1e-9);
        assertEquals(13.40, sent.getAsJsonObject("location").get("longitude").getAsDouble(), 1e-9);
        await(() -> ShadowToast.showedToast(app.getString(R.string.navi_success)));

        // getMapAsync hands over the map through a callback, so the map is captured into an array
        // and read after the looper idles.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((DeviceNaviActivity) navi).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // A map tap replaces the searched place as the destination, so the next send carries
        // latitude 52.53.
        map[0].performMapClick(new LatLng(52.53, 13.38));
        click(navi.findViewById(R.id.tv_navi));
        await(() -> headUnit.naviInfo().getAsJsonObject("point").get("latitude").getAsDouble() == 52.53);
    }

    @Test
    public void leavingTheDestinationScreenDisconnectsTheLocationClient() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<DeviceNaviActivity> navi = Robolectric.buildActivity(DeviceNaviActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // apiClient is private, and reflection reads it so its connected state can be checked on
        // both sides of destroy.
        Field field = DeviceNaviActivity.class.getDeclaredField("apiClient");
        field.setAccessible(true);
        GoogleApiClient location = (GoogleApiClient) field.get(navi.get());
        assertTrue(location.isConnected());
        // Pausing, stopping and destroying the screen must leave the location client disconnected.
        navi.pause().stop().destroy();
        assertFalse(location.isConnected());
    }
}
