/*
 * Checks the car position, track and map-page screens against the BackendTest server, after signIn
 * binds a user to a device id. The static helpers are shared with FenceTest: map() fetches the
 * GoogleMap inside the map page a screen put at R.id.map, text() reads a label, and assertAt
 * compares a LatLng within 1e-9. Screens are built with Robolectric, and each test polls with
 * await until the backend's answer reaches the views, then inspects markers, polylines, circles
 * and the camera. Track tests store the file host URL under key_oss and create the file folders
 * first, because a day's track is downloaded as a file of lines that GpsLineParser reads.
 */
package com.evdazo.tracking.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.evdazo.atracking.R;
import com.evdazo.tracking.BackendTest;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.mvp.model.bean.GpsInfoBean;
import com.evdazo.tracking.mvp.ui.activity.CarPostionActivity;
import com.evdazo.tracking.mvp.ui.activity.CarTrackActivity;
import com.evdazo.tracking.mvp.ui.fragment.GoogleMapView;
import com.evdazo.tracking.util.GpsLineParser;
import com.evdazo.tracking.util.PreferenceUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

public class CarMapTest extends BackendTest {

    /** The stand-in map inside the map page a screen put at R.id.map. */
    static GoogleMap map(FragmentManager screen) {
        // The screen's page fragment at R.id.map holds, in its child manager, a SupportMapFragment
        // under the same id.
        Fragment page = screen.findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // getMapAsync answers through the main looper, so idling it fills map[0] before the
        // return.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void assertAt(double lat, double lng, LatLng point) {
        assertEquals(lat, point.latitude, 1e-9);
        assertEquals(lng, point.longitude, 1e-9);
    }

    @Test
    public void carPositionPutsTheMarkerAndShowsSpeedAndTime() throws Exception {
        signIn("pos@example.com", "CAR000123");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        // Speed 36 later shows as 36 × 3.6 = 129.60 km/h. The time 1690000000000 ms is shown as
        // yy-MM-dd HH:mm:ss in the default zone.
        backend.setPosition("CAR000123", 22.5, 113.9, 36f, 1690000000000L);
        CarPostionActivity activity = Robolectric.buildActivity(CarPostionActivity.class).setup().get();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fl_car_position);
        View root = screen.getView();
        // The first answer puts the marker: the map page is up before the screen's first request.
        await(() -> text(root, R.id.tv_speed).length() > 0);
        // The position request names the signed-in device.
        assertEquals("CAR000123", backend.lastRequest("car/directive/location").params.get("deviceId"));
        GoogleMap map = map(screen.getChildFragmentManager());

        assertEquals("129.60km/h", text(root, R.id.tv_speed));
        assertEquals(new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(new Date(1690000000000L)), text(root, R.id.tv_time));
        // ShadowGeocoder knows no addresses, so the address line is empty.
        assertEquals("", text(root, R.id.tv_location));
        Marker marker = map.getMarkers().get(0);
        assertAt(22.5, 113.9, marker.getPosition());
        assertEquals("Device_000123", marker.getTitle());

        // The camera is moved away first, so the locate button's recentring on 22.5, 113.9 can be
        // seen.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(1, 1), 3f));
        root.findViewById(R.id.iv_location).performClick();
        assertAt(22.5, 113.9, map.getCameraPosition().target);
    }

    @Test
    public void trackOfTheChosenDayIsDrawnInTimeOrder() throws Exception {
        signIn("track@example.com", "CAR000777");
        // The track file is fetched from the URL stored under key_oss, here the backend's own file
        // host.
        PreferenceUtils.putString("key_oss", backend.ossBase());
        Constant.initFile(app); // the app start (AppHelper.initSdk) makes the file folders
        // Three lines for 5 March 2024. The parser drops the oops line, and the other two are
        // drawn sorted by time: 1709622000000 at 22.5, 113.9 before 1709625600000 at 22.6, 114.0.
        backend.putTrack("CAR000777", "20240305", "lat=22.6,long=114.0,speed=7.2,time=1709625600000\n"
                + "lat=oops,long=114.1,speed=1,time=1709629200000\n"
                + "lat=22.5,long=113.9,speed=36,time=1709622000000\n");

        CarTrackActivity activity = Robolectric.buildActivity(CarTrackActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 is March, matching 20240305.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> text(root, R.id.tv_speed).length() > 0);

        List<LatLng> line = map(activity.getSupportFragmentManager()).getPolylines().get(0).getPoints();
        assertEquals(2, line.size());
        assertAt(22.5, 113.9, line.get(0));
        assertAt(22.6, 114.0, line.get(1));
        // Time and speed show the first point of the line, and speed 36 gives 129.60km/h.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(1709622000000L)), text(root, R.id.tv_time));
        assertEquals("129.60km/h", text(root, R.id.tv_speed));

        // right_text reopens the picker. 6 March has no track, so the screen shows the nonetwork
        // snackbar.
        root.findViewById(R.id.right_text).performClick();
        picker.updateDate(2024, 2, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> snackbars(activity).contains(app.getString(R.string.nonetwork)));
    }

    @Test
    public void trackScreenClosedWhileTheDownloadRunsTakesTheAnswerQuietly() throws Exception {
        signIn("gone@example.com", "CAR000779");
        Constant.initFile(app);
        // Port 0 takes a free port. Nothing on it ever answers, so the download is still open when
        // the screen goes.
        try (ServerSocket files = new ServerSocket(0)) { // a file host that answers once the screen is gone
            PreferenceUtils.putString("key_oss", "http://localhost:" + files.getLocalPort() + "/");
            ActivityController<CarTrackActivity> screen = Robolectric.buildActivity(CarTrackActivity.class).setup();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // accept returns once the screen's download has connected.
            Socket download = files.accept();
            screen.pause().stop().destroy();
            // Closing the socket now ends the download with an error after the screen is
            // destroyed.
            download.close();
        }
        // The sleep and idle let that late failure reach the main looper. The test passes if
        // handling it throws nothing.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapPageDrawsAfreshAfterItWasCleared() throws Exception {
        signIn("clear@example.com", "CAR000780");
        CarTrackActivity activity = Robolectric.buildActivity(CarTrackActivity.class).setup().get();
        GoogleMap map = map(activity.getSupportFragmentManager());
        GoogleMapView page = (GoogleMapView) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        page.updateDeviceMarker(22.5, 113.9);
        page.drawAccuracyCircle(22.5, 113.9, 500);
        // clear must leave the page able to draw again, so the new marker and circle are the first
        // ones on the map.
        page.clear();
        page.updateDeviceMarker(22.6, 114.0);
        page.drawAccuracyCircle(22.6, 114.0, 300);
        assertAt(22.6, 114.0, map.getMarkers().get(0).getPosition());
        assertAt(22.6, 114.0, map.getCircles().get(0).getCenter());

        GpsInfoBean a = GpsLineParser.parse("lat=22.5,long=113.9,speed=1,time=1709622000000");
        GpsInfoBean b = GpsLineParser.parse("lat=22.6,long=114.0,speed=1,time=1709625600000");
        page.drawTrack(Arrays.asList(a, b));
        // A set ordered by the formatted time string, which sorts like the time itself because the
        // format runs from year down to seconds.
        TreeSet<GpsInfoBean> day = new TreeSet<>((p1, p2) -> p1.time.compareTo(p2.time));
        day.addAll(Arrays.asList(a, b));
        page.drawTrackFromSet(day);
        page.updateCurrentPosition(GpsLineParser.parse("lat=22.7,long=114.2,speed=1,time=1709629200000"));
        // After both track draws and the position update, one marker remains, at the newest point
        // 22.7, 114.2.
        assertEquals(1, map.getMarkers().size());
        assertAt(22.7, 114.2, map.getMarkers().get(0).getPosition());
    }

    @Test
    public void gpsLineParserReadsGoodLinesAndRejectsBadOnes() {
        GpsInfoBean point = GpsLineParser.parse("lat=22.5,long=113.9,speed=12.5,time=1690000000000");
        assertEquals(22.5, point.latitude, 1e-9);
        assertEquals(113.9, point.longitude, 1e-9);
        assertEquals(12.5f, point.speed, 1e-6);
        // The time field holds the timestamp formatted as yyyy/MM/dd HH:mm:ss, not the raw
        // milliseconds.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(1690000000000L)), point.time);
        // A missing time field, a non-numeric longitude and a line with no fields each give null.
        assertNull(GpsLineParser.parse("lat=22.5,long=113.9,speed=12.5"));
        assertNull(GpsLineParser.parse("lat=22.5,long=east,speed=12.5,time=1690000000000"));
        assertNull(GpsLineParser.parse("garbage"));
    }
}
