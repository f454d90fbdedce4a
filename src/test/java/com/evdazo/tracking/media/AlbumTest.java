/*
 * Robolectric tests of the local and device album screens. Each test writes files with set
 * modification times into Constant.DOWNLOAD_PATH, opens a screen and waits until its pager's lists
 * have adapters. It then drives tabs, long presses, taps, the back key and dialogs, and checks
 * item counts, grid columns, deletions and the shared MinuteFileCache selection. The file-type
 * test needs no screen and calls FileTypeUtils directly. The helpers item, page, tapOnHome and
 * emptyDownloads come from CloudFilesTest, while await and app are inherited from BackendTest.
 */
package com.evdazo.tracking.media;

import static com.evdazo.tracking.media.CloudFilesTest.emptyDownloads;
import static com.evdazo.tracking.media.CloudFilesTest.item;
import static com.evdazo.tracking.media.CloudFilesTest.page;
import static com.evdazo.tracking.media.CloudFilesTest.tapOnHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdazo.atracking.R;
import com.evdazo.tracking.BackendTest;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.mvp.ui.activity.AlbumDeviceActivity;
import com.evdazo.tracking.mvp.ui.activity.AlbumLocalActivity;
import com.evdazo.tracking.util.FileTypeUtils;
import com.evdazo.tracking.util.MinuteFileCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AlbumTest extends BackendTest {

    @Before
    public void grantStorage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // MinuteFileCache.files is static, so a selection left over from an earlier test would
        // break size checks such as the one in deviceAlbumEditMode. The download folder is emptied
        // for the same reason.
        MinuteFileCache.files.clear();
        emptyDownloads();
    }

    /**
     * Writes a file whose contents are its own name and stamps its last-modified time from a
     * "yyyy-MM-dd HH:mm" string, parsed in the default time zone. The albums group files by day
     * using this time, so the string decides which day heading a file falls under. A malformed
     * time makes parse throw before anything is stamped.
     */
    private static File file(String dir, String name, String time) throws Exception {
        File f = new File(dir, name);
        // Subfolders such as "lock/" may not exist yet. mkdirs simply returns false when the
        // folder is already there, and that result is ignored.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), name.getBytes());
        f.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime());
        return f;
    }

    /** The device's media index (Robolectric's fake throws for a path it never indexed). */
    public static class MediaIndex extends ContentProvider {
        /**
         * Records the first selection argument of every delete call, in call order, which is the
         * path the album asks the index to drop. It is static, so the test reads it after the
         * screen has used the provider.
         */
        static final List<String> deleted = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        /**
         * Takes a[0], so a delete made without selection arguments would throw here. It always
         * reports zero rows removed.
         */
        @Override public int delete(Uri u, String s, String[] a) { deleted.add(a[0]); return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The span count of a GridLayoutManager is the number of columns. A list with any other layout
     * manager would throw ClassCastException here.
     */
    private static int columns(RecyclerView list) {
        return ((GridLayoutManager) list.getLayoutManager()).getSpanCount();
    }

    @Test
    public void localAlbumListsByDayAndDeletesTheSelection() throws Exception {
        // a.mp4 falls on the earlier day, while b.mp4 and c.jpg share the later day. This gives
        // the video page two day headings with one video under each.
        File older = file(Constant.DOWNLOAD_PATH, "a.mp4", "2024-05-01 10:00");
        File newer = file(Constant.DOWNLOAD_PATH, "b.mp4", "2024-05-02 10:00");
        file(Constant.DOWNLOAD_PATH, "c.jpg", "2024-05-02 11:00");
        AlbumLocalActivity album = Robolectric.buildActivity(AlbumLocalActivity.class, tapOnHome(R.id.rl_local_album)).setup().get();
        ViewPager pager = album.findViewById(R.id.viewpager);
        RecyclerView videos = page(pager, 0), photos = page(pager, 1);
        // The adapters are attached only after the screen has loaded the files, so the assertions
        // must wait for them.
        await(() -> videos.getAdapter() != null && photos.getAdapter() != null);
        assertEquals(4, videos.getAdapter().getItemCount()); // two day titles, two videos
        // Position 0 holds the later day's heading, which shows that days are listed newest first.
        assertEquals("2024-05-02", ((TextView) item(videos, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, columns(videos));
        // The photo page holds one heading plus c.jpg, and the next line checks that its grid uses
        // three columns against two for videos.
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(3, columns(photos));

        TabLayout tabs = album.findViewById(R.id.tabs);
        // Selecting each tab in turn must move the pager to the matching page, both forward and
        // back.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());

        // MediaIndex is registered under the "media" authority just before the delete, so the
        // album's call to drop the file from the index lands on it.
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        // Position 1 is the first item under the newer day's heading, which is b.mp4. A long press
        // enters selection mode with that item chosen. The delete button sits in the layout three
        // parents above the list.
        item(videos, 1).performLongClick();
        ((View) videos.getParent().getParent().getParent()).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count falls from 4 to 2: b.mp4 goes, and so does its day heading, now empty, leaving
        // a.mp4 under its own heading.
        await(() -> videos.getAdapter().getItemCount() == 2);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        // The path given to the index delete must be the absolute path of the file that was
        // removed from disk.
        assertEquals(newer.getAbsolutePath(), MediaIndex.deleted.get(0));
    }

    @Test
    public void deviceAlbumEditMode() throws Exception {
        // Only this file is in the "lock/" subfolder, so it alone belongs to the first (lock)
        // page.
        file(Constant.DOWNLOAD_PATH + "lock/", "l.mp4", "2024-05-01 09:00");
        file(Constant.DOWNLOAD_PATH, "v1.mp4", "2024-05-01 10:00");
        file(Constant.DOWNLOAD_PATH, "v2.mp4", "2024-05-01 10:30");
        file(Constant.DOWNLOAD_PATH, "CLIP_0930B.ts", "2024-05-01 09:30");
        file(Constant.DOWNLOAD_PATH, "p.jpg", "2024-05-01 11:00");
        AlbumDeviceActivity album = Robolectric.buildActivity(AlbumDeviceActivity.class).setup().get();
        ViewPager pager = album.findViewById(R.id.viewpager);
        RecyclerView lock = page(pager, 0), videos = page(pager, 1), photos = page(pager, 2);
        await(() -> lock.getAdapter() != null && videos.getAdapter() != null && photos.getAdapter() != null);
        // Two items: one day heading plus l.mp4.
        assertEquals(2, lock.getAdapter().getItemCount());
        // One heading plus v1.mp4, v2.mp4 and CLIP_0930B.ts, since the .ts clip counts as a video.
        assertEquals(4, videos.getAdapter().getItemCount());
        assertEquals(2, photos.getAdapter().getItemCount()); // the .ts clip is not a photo

        ((TabLayout) album.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        // The long press enters edit mode with item 1 selected, and the tap on item 2 adds it.
        // Both selections go into MinuteFileCache, which is why its size is 2.
        item(videos, 1).performLongClick();
        item(videos, 2).performClick();
        View bottom = ((View) videos.getParent().getParent().getParent()).findViewById(R.id.bottom_layout);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, item(videos, 2).findViewById(R.id.rl_select_mark).getVisibility());
        assertEquals(2, MinuteFileCache.files.size());

        // While edit mode is on, back only leaves edit mode. It hides the bottom bar and clears
        // the selection but does not finish the activity.
        album.onBackPressed();
        assertEquals(View.GONE, bottom.getVisibility());
        assertTrue(MinuteFileCache.files.isEmpty());
        assertFalse(album.isFinishing());
    }

    /**
     * Detaching and attaching the browser fragment rebuilds its view. If each rebuild registered a
     * receiver for the edit-mode broadcast and only the last one were removed, a receiver would
     * still be registered after the activity is destroyed, and the final assertion would fail.
     */
    @Test
    public void deviceAlbumKeepsOneReceiverWhenItsViewIsRebuilt() {
        ActivityController<AlbumDeviceActivity> album = Robolectric.buildActivity(AlbumDeviceActivity.class).setup();
        FragmentManager fragments = album.get().getSupportFragmentManager();
        Fragment browser = fragments.findFragmentById(R.id.fl_album_device);
        fragments.beginTransaction().detach(browser).commitNow();
        fragments.beginTransaction().attach(browser).commitNow();
        album.pause().stop().destroy();
        Intent edit = new Intent("com.adai.gkdnavi.fragment.FileGridNewFragment.editModeChange");
        assertTrue(shadowOf(app).getReceiversForIntent(edit).isEmpty());
    }

    /**
     * getFileType returns 1 for videos, 2 for pictures and 0 for anything else. The cases include
     * full paths and upper-case extensions, and the file name is passed as the assertion message
     * so a failure names the file.
     */
    @Test
    public void fileTypeSortsVideosFromPictures() {
        for (String video : new String[]{"a.mp4", "/x/CLIP_0930B.TS", "b.3gp", "c.mov"}) {
            assertEquals(video, 1, FileTypeUtils.getFileType(video));
        }
        for (String picture : new String[]{"a.jpg", "/x/B.PNG", "c.jpeg"}) {
            assertEquals(picture, 2, FileTypeUtils.getFileType(picture));
        }
        assertEquals(0, FileTypeUtils.getFileType("notes.txt"));
    }
}
