/*
 * Covers the fence and alarm screens against the backend: creating, editing and deleting fences,
 * the fence alarm list and the collision log. Before each test a fresh user signs in with device
 * CAR000555 and gets location permissions, so the server holds no fences for that user yet.
 * Screens are opened through open(), which builds and idles them. The intent a screen starts is
 * taken with started() and used to open the next screen, since Robolectric only records started
 * activities. Results are checked both in the views and in the requests the backend recorded,
 * filtered by this user's token in sent().
 */
package com.evdazo.tracking.map;

import static com.evdazo.tracking.map.CarMapTest.assertAt;
import static com.evdazo.tracking.map.CarMapTest.map;
import static com.evdazo.tracking.map.CarMapTest.text;
import static org.junit.Assert.assertEquals;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evdazo.atracking.R;
import com.evdazo.tracking.BackendTest;
import com.evdazo.tracking.mvp.ui.activity.CollisionLogActivity;
import com.evdazo.tracking.mvp.ui.activity.FenceActivity;
import com.evdazo.tracking.mvp.ui.activity.FenceListActivity;
import com.evdazo.tracking.mvp.ui.activity.WarningFenceListActivity;
import com.evdazo.tracking.widget.WheelView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import backend.BackendServer;

public class FenceTest extends BackendTest {

    private static int users;
    private String email, token;

    @Before
    public void signInWithDevice() {
        email = "fence" + (++users) + "@example.com";
        // The access token is kept for posting fences directly and for picking out this user's
        // requests.
        token = signIn(email, "CAR000555").accessToken;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs the loading queued during start.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv);
        // Null until the RecyclerView has laid out the row, so callers wait on rows() first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    /** A fence of this user's as the server keeps it (made by the server's own POST). */
    private BackendServer.Fence addFence(String name) throws Exception {
        // Goes to the server directly rather than through the app, so the test starts from a fence
        // the app did not make.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "car/fence/fence").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"access_token\":\"" + token + "\",\"name\":\"" + name
                    + "\",\"address\":\"Pier\",\"radius\":500,\"latitude\":22.5,\"longitude\":113.9}").getBytes("UTF-8"));
        }
        // Reading the response makes the request complete before the fence list is read.
        c.getInputStream().close();
        // The user is new, so the fence just posted is the only one.
        return backend.fences(email).get(0);
    }

    /** This user's last request of that method to car/fence/fence, or null. */
    private BackendServer.Request sent(String method) {
        BackendServer.Request last = null;
        for (BackendServer.Request r : backend.requests()) {
            // The recorded path has a leading slash. The token check leaves out other users'
            // requests, and the last match wins.
            if (r.path.equals("/car/fence/fence") && r.method.equals(method) && token.equals(r.params.get("access_token"))) {
                last = r;
            }
        }
        return last;
    }

    /** Drags the wheel to row index and lets it settle, as a finger would. */
    private void spinWheel(WheelView wheel, int index) {
        // Height of one row, taken from the first child of the wheel's inner container.
        int rowHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        // Scrolls index rows down. For example, index 20 with 40-pixel rows is 800 px.
        wheel.scrollTo(0, index * rowHeight);
        // An up event ends the drag, so the wheel settles on a row.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // 200 ms of main-looper time lets the settling run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void addingAFenceSendsCentreRadiusAndNameAndReloadsTheList() throws Exception {
        FenceListActivity list = open(FenceListActivity.class, null);
        list.findViewById(R.id.right_text).performClick();
        FenceActivity screen = open(FenceActivity.class, started());
        GoogleMap map = map(screen.getSupportFragmentManager());

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.5, 113.9), 15f));
        // Row 20 of the wheel gives a 3000 m radius, drawn as a circle around the camera's centre.
        spinWheel(screen.findViewById(R.id.wv), 20);
        Circle circle = map.getCircles().get(0);
        assertAt(22.5, 113.9, circle.getCenter());
        assertEquals(3000, circle.getRadius(), 0);

        // Saving with no name is refused with a toast and sends no POST.
        screen.findViewById(R.id.right_text).performClick();
        assertEquals(app.getString(R.string.name_can_not_empty), ShadowToast.getTextOfLatestToast());
        assertNull(sent("POST"));

        ((EditText) screen.findViewById(R.id.et_name)).setText("Home");
        // Idling lets the name change reach the screen before saving.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.right_text).performClick();
        // The screen closes once the save succeeds. The POST carries the name, the radius and the
        // camera centre.
        await(screen::isFinishing);
        BackendServer.Request post = sent("POST");
        assertEquals("Home", post.params.get("name"));
        assertEquals("3000", post.params.get("radius"));
        assertEquals(22.5, Double.parseDouble(post.params.get("latitude")), 1e-9);
        assertEquals(113.9, Double.parseDouble(post.params.get("longitude")), 1e-9);
        // Back on the list, the reload shows the new fence.
        await(() -> rows(list) == 1);
        assertEquals("Home", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void tappedFenceIsShownEditedAndLongPressDeletesIt() throws Exception {
        BackendServer.Fence fence = addFence("Work");
        FenceListActivity list = open(FenceListActivity.class, null);
        await(() -> rows(list) == 1);
        row(list, 0).performClick();
        FenceActivity screen = open(FenceActivity.class, started());
        GoogleMap map = map(screen.getSupportFragmentManager());

        assertEquals("Work", text(screen.findViewById(android.R.id.content), R.id.et_name));
        // An existing fence opens centred on its point, with its 500 m circle.
        assertAt(22.5, 113.9, map.getCameraPosition().target);
        assertEquals(500, map.getCircles().get(0).getRadius(), 0);
        WheelView wheel = screen.findViewById(R.id.wv);
        // The wheel stands 8 rows down for radius 500, as row 20 stood for 3000 in the adding
        // test.
        assertEquals(8 * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight(), wheel.getScrollY());

        ((EditText) screen.findViewById(R.id.et_name)).setText("Office");
        screen.findViewById(R.id.right_text).performClick();
        await(screen::isFinishing);
        // Editing sends PUT with the fence's id and the unchanged radius.
        BackendServer.Request put = sent("PUT");
        assertEquals(String.valueOf(fence.id), put.params.get("id"));
        assertEquals("500", put.params.get("radius"));
        await(() -> "Office".equals(text(row(list, 0), R.id.tv_name)));

        // A long press asks for confirmation. The positive button removes the fence on the server
        // and from the list.
        row(list, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(list) == 0);
        assertEquals(String.valueOf(fence.id), sent("DELETE").params.get("id"));
        assertTrue(backend.fences(email).isEmpty());
    }

    @Test
    public void fenceAlarmsListNameActionAndTime() throws Exception {
        BackendServer.Fence fence = addFence("School");
        backend.addFenceWarn(fence.id, 2);
        WarningFenceListActivity screen = open(WarningFenceListActivity.class, null);
        await(() -> rows(screen) == 1);
        View row = row(screen, 0);
        // The alarm is tied to the fence, so its row shows the fence's name.
        assertEquals("School", text(row, R.id.tv_name));
        assertEquals(app.getString(R.string.fence_leave), text(row, R.id.tv_action));
        assertTrue(text(row, R.id.tv_time).length() > 0);
    }

    @Test
    public void collisionRowOpensItsMarkerOnTheMap() throws Exception {
        backend.addCollision("CAR000555", 1690000000000L, 22.3, 114.1);
        CollisionLogActivity log = open(CollisionLogActivity.class, null);
        RecyclerView rows = log.findViewById(R.id.list);
        await(() -> rows.getAdapter().getItemCount() == 1);
        // The log asks for page 1 first.
        assertEquals("1", backend.lastRequest("car/collision/list").params.get("page"));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = started();
        // The row starts FenceActivity with pageType 1. The screen opened with that intent shows
        // the collision marker and title, and no fence area.
        assertEquals(1, intent.getByteExtra("pageType", (byte) 0));
        FenceActivity screen = open(FenceActivity.class, intent);
        Marker marker = map(screen.getSupportFragmentManager()).getMarkers().get(0);
        assertAt(22.3, 114.1, marker.getPosition());
        assertEquals(app.getString(R.string.collision_reminder), text(screen.findViewById(android.R.id.content), R.id.toolbar_title));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_fence_area_).getVisibility());
        // ShadowGeocoder knows no addresses, so the address line is empty.
        assertEquals("", text(screen.findViewById(android.R.id.content), R.id.tv_location));
    }
}
