/*
 * Robolectric tests of the cloud file list screen, OssFileListActivity, running against the
 * BackendServer held in backend. Each test signs in with a device id, adds cloud files for that
 * device on the backend, and opens the screen. It waits for the list to fill, then checks the list
 * requests the screen sent, along with preview, download, failed download, delete, pull-to-refresh
 * and paging. The static helpers here (emptyDownloads, tapOnHome, item, page, drawnText) are
 * shared with AlbumTest. The @Before step resets the static selection cache and the download
 * folder so that nothing from one test shows up in the next.
 */
package com.evdazo.tracking.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evdazo.atracking.R;
import com.evdazo.tracking.BackendTest;
import com.evdazo.tracking.MainActivity;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.mvp.ui.activity.AlbumLocalActivity;
import com.evdazo.tracking.mvp.ui.activity.OssFileListActivity;
import com.evdazo.tracking.mvp.ui.activity.VideoPreviewActivity;
import com.evdazo.tracking.util.MinuteFileCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.Map;

import backend.BackendServer;

public class CloudFilesTest extends BackendTest {

    @Before
    public void grantStorage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MinuteFileCache.files.clear();
        emptyDownloads();
    }

    /** DOWNLOAD_PATH is fixed for the whole run, so each test starts with it empty. */
    static void emptyDownloads() throws Exception {
        // The folder itself is kept, and only its contents are removed.
        Path dir = new File(Constant.DOWNLOAD_PATH).toPath();
        if (Files.exists(dir)) {
            // Files.walk lists each folder before its children. Reversing the order visits the
            // deepest paths first, so every folder is already empty by the time it is deleted.
            Files.walk(dir).sorted(Comparator.reverseOrder()).filter(p -> !p.equals(dir)).forEach(p -> p.toFile().delete());
        }
    }

    /** Taps a Home entry and returns the Intent it started; Home is closed then (its gallery animates). */
    static Intent tapOnHome(int id) {
        // Home is fully set up, the entry is tapped, and the main looper is idled so that work
        // posted by the tap runs and starts the next activity. Home is then torn down.
        // getNextStartedActivity removes the intent from the application's queue, so a later call
        // does not see it again, and it gives null if nothing was started.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().stop().destroy();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the list lay out (a frame) and returns the item's view. */
    static View item(RecyclerView list, int position) {
        // Idling 20 ms of main-looper time lets a pending layout pass run.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // asking for an item off screen fails here with a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list of a pager's page. */
    static RecyclerView page(ViewPager pager, int index) {
        // getView() is null until the returned fragment has created its view, so this is only
        // called after the activity has been set up.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rv_list);
    }

    /** The text a view draws (ProgressCircleView draws its label). */
    static String drawnText(View view) {
        StringBuilder text = new StringBuilder();
        // The view draws onto a 200x200 bitmap through a Canvas whose drawText records the string
        // instead of drawing pixels. Strings are joined in draw order, and text drawn through
        // other Canvas methods is not captured.
        view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                text.append(s);
            }
        });
        return text.toString();
    }

    @Test
    public void listDownloadAndDelete() throws Exception {
        signIn("cloud@x.com", "DEV-CLOUD");
        byte[] data = "video bytes".getBytes();
        // The list is ordered by the third argument, largest first, so new_1000B.ts with 2000 sits
        // at position 0 and old_0900B.ts with 1000 sits at position 1. Both files share the same
        // bytes so the downloaded content can be compared.
        BackendServer.CloudFile older = backend.addCloudFile("DEV-CLOUD", "old_0900B.ts", 1000L, data);
        backend.addCloudFile("DEV-CLOUD", "new_1000B.ts", 2000L, data);
        // the entry stays disabled on Home (as its comment says); performClick runs its tap
        Intent started = tapOnHome(R.id.ll_oss_file);
        assertEquals(OssFileListActivity.class.getName(), started.getComponent().getClassName());
        OssFileListActivity screen = Robolectric.buildActivity(OssFileListActivity.class, started).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        Map<String, String> asked = backend.lastRequest("car/deviceFile/list").params;
        // The first page is asked for with fileDate 0 and size 20. The three values are joined
        // into one string so a failure shows all of them at once.
        assertEquals("DEV-CLOUD|0|20", asked.get("mac") + "|" + asked.get("fileDate") + "|" + asked.get("size"));

        // A plain tap on an item opens its preview.
        item(list, 0).performClick();
        assertEquals(VideoPreviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The long press selects position 0, new_1000B.ts, which is why the saved file has that
        // name.
        item(list, 0).performLongClick();
        screen.findViewById(R.id.btn_download).performClick();
        File saved = new File(Constant.DOWNLOAD_PATH, "new_1000B.ts");
        // The download button's progress label is drawn rather than set as text, so drawnText
        // reads it. The success string appears once the download has finished.
        await(() -> drawnText(item(list, 0).findViewById(R.id.item_btn_download)).equals(app.getString(R.string.wifi_successdownload)));
        assertArrayEquals(data, Files.readAllBytes(saved.toPath()));
        // The downloaded clip then appears in the local album: two items, one day heading and the
        // video.
        AlbumLocalActivity album = Robolectric.buildActivity(AlbumLocalActivity.class).setup().get();
        RecyclerView videos = page(album.findViewById(R.id.viewpager), 0);
        await(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2);

        // Position 1 is old_0900B.ts. Its id is sent as a comma-terminated list in the ids
        // parameter.
        item(list, 1).performLongClick();
        screen.findViewById(R.id.btn_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(older.id + ",", backend.lastRequest("car/deviceFile/delete").params.get("ids"));
        // One file remains on the backend for this device, the one that was not deleted.
        assertEquals(1, backend.cloudFiles().stream().filter(f -> f.mac.equals("DEV-CLOUD")).count());
    }

    @Test
    public void aFailedDownloadLeavesNoFileAndShowsFailed() throws Exception {
        signIn("lost@x.com", "DEV-LOST");
        // The file's download URL is pointed at a name under the storage base that holds no file,
        // so the download fails.
        backend.addCloudFile("DEV-LOST", "gone_0800B.ts", 1000L, new byte[]{1}).fileUrl = backend.ossBase() + "missing.ts";
        OssFileListActivity screen = Robolectric.buildActivity(OssFileListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.getAdapter().createViewHolder(list, 0); // a holder not bound yet hears the download too
        item(list, 0).performLongClick();
        screen.findViewById(R.id.btn_download).performClick();
        // On failure the label changes to the retry text instead of the success text.
        await(() -> drawnText(item(list, 0).findViewById(R.id.item_btn_download)).equals(app.getString(R.string.wifi_retrydownload)));
        // Neither the final file nor its ".temp" partial copy may remain, so a failed download
        // leaves nothing behind.
        assertFalse(new File(Constant.DOWNLOAD_PATH, "gone_0800B.ts").exists());
        assertFalse(new File(Constant.DOWNLOAD_PATH, "gone_0800B.ts.temp").exists());
    }

    @Test
    public void pullingToRefreshReloadsTheGrid() throws Exception {
        signIn("pull@x.com", "DEV-PULL");
        // Twenty files exactly fill one page of size 20.
        for (int i = 1; i <= 20; i++) backend.addCloudFile("DEV-PULL", "clip" + i + "B.ts", 1000L * i, new byte[]{1});
        OssFileListActivity screen = Robolectric.buildActivity(OssFileListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() == 20);
        // what a pull ends in (the spinner's animation that calls it needs a screen to run)
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private to SwipeRefreshLayout, so it is read by reflection and called
        // directly.
        pulled.setAccessible(true);
        // Both the refresh and the scroll to the end happen while the refresh request is still
        // unanswered. The request count checked below shows the scroll started no second page load
        // during the refresh.
        synchronized (backend) { // the stand-in answers nothing meanwhile
            ((SwipeRefreshLayout.OnRefreshListener) pulled.get(screen.findViewById(R.id.srl))).onRefresh();
            list.scrollBy(0, 3000);
        }
        // After the refresh the list still holds 20 items, not 40, because the refresh replaces
        // the list rather than appending to it.
        await(() -> list.getAdapter().getItemCount() == 20);
        // Two list requests are expected for this device: the first load and the refresh.
        assertEquals(2, backend.requests().stream().filter(r -> r.path.endsWith("deviceFile/list") && "DEV-PULL".equals(r.params.get("mac"))).count());
    }

    @Test
    public void theListStopsPagingOnAnEmptyPage() throws Exception {
        signIn("pages@x.com", "DEV-PAGES");
        OssFileListActivity empty = Robolectric.buildActivity(OssFileListActivity.class).setup().get();
        // With no files for the device, the empty view appears after the first list request.
        await(() -> empty.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.right_text).performClick();
        // Tapping the title bar's right text here leaves delete disabled, since nothing can be
        // selected.
        assertFalse(empty.findViewById(R.id.btn_delete).isEnabled());

        // A full page of 20 tells the screen that there may be more, so scrolling to the end asks
        // for another page.
        for (int i = 1; i <= 20; i++) backend.addCloudFile("DEV-PAGES", "clip" + i + "B.ts", 1000L * i, new byte[]{1});
        OssFileListActivity screen = Robolectric.buildActivity(OssFileListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        await(() -> list.getAdapter().getItemCount() == 20);
        // A scroll far past the end plus one second of looper time lets the scroll animation reach
        // the last item, which starts the next-page load.
        list.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The next page is asked for from fileDate 1000, the smallest value in the list (clip1),
        // so paging continues from the last item shown.
        await(() -> "1000".equals(backend.lastRequest("car/deviceFile/list").params.get("fileDate")));
        // Waiting for the spinner to stop makes sure the second scroll is not simply ignored while
        // a load is still running.
        await(() -> !screen.<android.support.v4.widget.SwipeRefreshLayout>findViewById(R.id.srl).isRefreshing());
        list.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Three requests for this device: the empty screen's load, this screen's first page, and
        // the page that came back empty. The second scroll sent none, because the empty page ended
        // paging.
        assertEquals(3, backend.requests().stream().filter(r -> r.path.endsWith("deviceFile/list") && "DEV-PAGES".equals(r.params.get("mac"))).count());
        // The empty page added nothing, and the empty view stays hidden because the list has
        // items.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty).getVisibility());
    }
}
