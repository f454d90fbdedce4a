/*
 * Tests the community feeds and the user's own shares against the backend. It covers first-page
 * display, paging up to the total, asking again for a page that failed, showing a cached first
 * page, logout on 401 in the followed feed, and deleting a share from its detail screen.
 * CommunityFragment and NewestFragment are shown inside Host, an activity that instantiates the
 * fragment class named in its intent; my shares use their own activity. The static helpers shows,
 * row, scrollToEnd and scrollToEndAgain are shared with PostTest. Paging is driven by scrolling to
 * the last row and idling the main looper, and a failed page is produced by breaking a backend
 * record and restoring it afterwards.
 */
package com.evdazo.tracking.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdazo.atracking.R;
import com.evdazo.tracking.BackendTest;
import com.evdazo.tracking.MainActivity;
import com.evdazo.tracking.mvp.ui.activity.MySharedActivity;
import com.evdazo.tracking.mvp.ui.activity.VideoDetailActivity;
import com.evdazo.tracking.mvp.ui.fragment.CommunityFragment;
import com.evdazo.tracking.mvp.ui.fragment.NewestFragment;
import com.evdazo.tracking.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashSet;

import backend.BackendServer;

/** The community feeds (newest, followed) and my shares. */
public class FeedTest extends BackendTest {

    /** Hosts the fragment named by the "fragment" extra: CommunityFragment and its feeds are screens of their own. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in force when AppCompatActivity sets
            // up its window, which requires an AppCompat theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // The fragment transaction needs a container with an id; android.R.id.custom is a
            // framework id that is already available.
            root.setId(android.R.id.custom);
            setContentView(root);
            try {
                // The extra must name a Fragment class with a public no-argument constructor. If
                // the extra is missing, Class.forName throws a NullPointerException, which is not
                // wrapped.
                Fragment f = (Fragment) Class.forName(getIntent().getStringExtra("fragment")).newInstance();
                // commitNow adds the fragment synchronously, so its view exists as soon as setup
                // returns.
                getSupportFragmentManager().beginTransaction().add(android.R.id.custom, f).commitNow();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Builds a Host showing the given fragment class and runs it through setup to the resumed
     * state.
     */
    static Host open(Class<? extends Fragment> fragment) {
        return Robolectric.buildActivity(Host.class, new Intent().putExtra("fragment", fragment.getName())).setup().get();
    }

    /** True when a TextView under root shows exactly text. */
    static boolean shows(View root, String text) {
        // Depth-first search for an exact match. Partial text does not count, and visibility is
        // not checked, so a hidden view still matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Works only for positions the list has laid out; for any other position
     * findViewHolderForAdapterPosition returns null and this throws a NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void scrollToEnd(RecyclerView list) {
        // Aims at the last adapter item; three seconds of looper time let the smooth scroll settle
        // and let any load-more it triggers begin.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Scrolls to the top and back to the end, so a list already at its end asks for the next page again. */
    static void scrollToEndAgain(RecyclerView list) {
        // Jumping to the top first gives the following smooth scroll a distance to travel, so the
        // end is reached again.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollToEnd(list);
    }

    /**
     * Every post from this helper has fileType "100" and a one-byte file named after the
     * description plus ".mp4".
     */
    private BackendServer.Post post(String email, String des) {
        return backend.addPost(email, "100", des, backend.putFile(des + ".mp4", new byte[]{1}));
    }

    @Test
    public void newestFeedShowsPostsWithCoverAndOpensDetailForResult() throws Exception {
        signIn("feed@x.com", null);
        BackendServer.Post p = post("feed@x.com", "sunset");
        p.coverPicture = backend.putFile("cover.png", new byte[]{1});
        Host host = open(CommunityFragment.class);
        RecyclerView list = host.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && shows(list, "sunset"));
        // The cover is fetched through the backend's file path, which shows up as a request for
        // oss/cover.png.
        await(() -> backend.lastRequest("oss/cover.png") != null);

        // The first row opens the detail for result, passing the post id as resourceid (0 is only
        // the fallback read) and its file type.
        row(list, 0).performClick();
        Intent detail = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(p.id, detail.getIntExtra("resourceid", 0));
        assertEquals("100", detail.getStringExtra("fileType"));
    }

    @Test
    public void pagingStopsAtTotalCount() throws Exception {
        signIn("paging@x.com", null);
        // Twelve posts against a first page of ten, so the whole set needs two pages.
        for (int i = 0; i < 12; i++) post("paging@x.com", "p" + i);
        Host host = open(NewestFragment.class);
        RecyclerView list = host.findViewById(R.id.list);
        SwipeRefreshLayout refresh = host.findViewById(R.id.srl);
        await(() -> list.getAdapter().getItemCount() == 10);
        int shown;
        // Keeps scrolling to the end until a scroll adds no rows; shown then holds the final
        // count.
        do {
            shown = list.getAdapter().getItemCount();
            scrollToEnd(list);
            await(() -> !refresh.isRefreshing());
        } while (list.getAdapter().getItemCount() > shown);
        assertTrue(shown >= 12);
        // (shown + 9) / 10 rounds up to whole pages of ten. With 12 posts, (12 + 9) / 10 = 2, so
        // the last page asked for is 2 and no page 3 was requested once the total was reached.
        assertEquals(String.valueOf((shown + 9) / 10), backend.lastRequest("car/community/newest").params.get("page"));
    }

    @Test
    public void newestFeedAsksAgainForAPageThatFailed() throws Exception {
        signIn("retry@x.com", null);
        // Eleven posts: ten fill page one and one is left for page two.
        BackendServer.Post broken = post("retry@x.com", "r0");
        for (int i = 1; i < 11; i++) post("retry@x.com", "r" + i);
        Host host = open(NewestFragment.class);
        RecyclerView list = host.findViewById(R.id.list);
        SwipeRefreshLayout refresh = host.findViewById(R.id.srl);
        await(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == 10);

        broken.likes = null; // the stand-in answers 500 until it is restored
        scrollToEnd(list);
        // The failed load must have ended, with the spinner off, before the record is restored.
        await(() -> !refresh.isRefreshing());
        broken.likes = new LinkedHashSet<>();
        scrollToEndAgain(list);
        await(() -> list.getAdapter().getItemCount() > 10);
        // The retry asks for page 2 again, so a failed page does not move the page number on.
        assertEquals("2", backend.lastRequest("car/community/newest").params.get("page"));
    }

    @Test
    public void cachedFirstPageShowsBeforeTheNetworkAnswers() throws Exception {
        signIn("cache@x.com", null);
        post("cache@x.com", "old");
        // The first open loads page one, which is then available as cached data.
        RecyclerView first = open(NewestFragment.class).findViewById(R.id.list);
        await(() -> shows(first, "old"));
        int cached = first.getAdapter().getItemCount();
        post("cache@x.com", "new");

        // started but not yet idled: the network answer cannot have been delivered
        ActivityController<Host> second = Robolectric.buildActivity(Host.class, new Intent().putExtra("fragment", NewestFragment.class.getName())).create().start();
        // The second host has only been created and started, not idled, yet its list already holds
        // as many rows as the first showed, so those rows come from the cache. Resuming it then
        // lets the network answer bring in the newer post.
        RecyclerView again = second.get().findViewById(R.id.list);
        assertEquals(cached, again.getAdapter().getItemCount());
        second.resume().visible();
        await(() -> shows(again, "new"));
    }

    @Test
    public void followedFeedShowsFollowedPostsAndLogsOutOn401() throws Exception {
        // Each author is signed in once so the backend has their account; the last signIn makes
        // the fan the current user.
        signIn("star@x.com", null);
        signIn("stranger@x.com", null);
        post("star@x.com", "followed");
        post("stranger@x.com", "stranger");
        signIn("fan@x.com", null);
        // The fan follows only the first author, so the followed feed must hold exactly one post.
        backend.user("fan@x.com").follows.add(backend.user("star@x.com").id);
        Host host = open(CommunityFragment.class);
        TabLayout tabs = host.findViewById(R.id.tabs);
        await(() -> tabs.getTabCount() == 2);
        // Tab 0 holds the followed feed, whose request goes to car/community/focuson/est.
        tabs.getTabAt(0).select();
        await(() -> backend.lastRequest("car/community/focuson/est") != null);
        ViewPager pager = host.findViewById(R.id.viewpager);
        // This relies on getItem(0) returning the attached fragment, since a newly made fragment
        // would have no view.
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(shows(list, "followed"));

        // The token is swapped for one the backend rejects. Leaving the tab and coming back
        // reloads the feed, which gets a 401, so the session ends, a not_login snackbar shows and
        // the list is emptied.
        UserSession.saveAccessToken(app, "stale");
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        await(() -> !UserSession.isLoggedIn(app));
        assertTrue(snackbars(host).contains(app.getString(R.string.not_login)));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void followedFeedAsksAgainForAPageThatFailed() throws Exception {
        signIn("idol@x.com", null);
        BackendServer.Post broken = post("idol@x.com", "i0");
        for (int i = 1; i < 11; i++) post("idol@x.com", "i" + i);
        signIn("devotee@x.com", null);
        backend.user("devotee@x.com").follows.add(backend.user("idol@x.com").id);
        Host host = open(CommunityFragment.class);
        TabLayout tabs = host.findViewById(R.id.tabs);
        await(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(0).select();
        ViewPager pager = host.findViewById(R.id.viewpager);
        // The list and its SwipeRefreshLayout live inside the feed fragment's view, not in the
        // host's layout.
        View feed = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView list = feed.findViewById(R.id.list);
        SwipeRefreshLayout refresh = feed.findViewById(R.id.srl);
        await(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == 10);

        broken.likes = null; // the stand-in answers 500 until it is restored
        scrollToEnd(list);
        await(() -> !refresh.isRefreshing());
        broken.likes = new LinkedHashSet<>();
        scrollToEndAgain(list);
        // Exactly eleven here: page one's ten plus the single post left for page two.
        await(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("2", backend.lastRequest("car/community/focuson/est").params.get("page"));
    }

    @Test
    public void mySharesShowOneListAfterRecreation() throws Exception {
        signIn("rotate@x.com", null);
        // recreate destroys and rebuilds the activity; a single child in shared_content means the
        // content is not added a second time on top of the restored one.
        ActivityController<MySharedActivity> shares = Robolectric.buildActivity(MySharedActivity.class).setup();
        shares.recreate();
        assertEquals(1, ((ViewGroup) shares.get().findViewById(R.id.shared_content)).getChildCount());
    }

    @Test
    public void deletingAShareInItsDetailReloadsMyShares() throws Exception {
        signIn("shares@x.com", null);
        post("shares@x.com", "keep");
        BackendServer.Post gone = post("shares@x.com", "gone");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The my-shares row can be clicked in main's layout right after setup, without switching
        // tabs first.
        main.findViewById(R.id.rl_my_share).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MySharedActivity.class.getName(), started.getComponent().getClassName());
        MySharedActivity shared = Robolectric.buildActivity(MySharedActivity.class, started).setup().get();
        RecyclerView list = shared.findViewById(R.id.gridView);
        await(() -> list.getAdapter().getItemCount() == 2);

        // Row 0 is expected to be the post titled "gone", the later of the two, and the wait on
        // the detail screen confirms it.
        row(list, 0).performClick();
        Intent detailIntent = shadowOf(shared).getNextStartedActivityForResult().intent;
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, detailIntent).setup().get();
        await(() -> shows(detail.getWindow().getDecorView(), "gone"));
        // right_img opens a list dialog whose first item deletes the post; the detail screen then
        // finishes with key_delete set in its result.
        detail.findViewById(R.id.right_img).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        await(detail::isFinishing);
        assertNull(backend.post(gone.id));
        Intent result = shadowOf(detail).getResultIntent();
        assertTrue(result.getBooleanExtra("key_delete", false));

        // Delivering that result to my shares makes it reload, leaving only the kept post.
        shadowOf(shared).receiveResult(detailIntent, Activity.RESULT_OK, result);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(shows(list, "keep"));
    }

    @Test
    public void aFailedPageOfMySharesIsAskedForAgain() throws Exception {
        signIn("retry@x.com", null);
        // Twelve posts: page one holds ten and page two holds two.
        for (int i = 0; i < 12; i++) post("retry@x.com", "r" + i);
        MySharedActivity shared = Robolectric.buildActivity(MySharedActivity.class).setup().get();
        RecyclerView list = shared.findViewById(R.id.gridView);
        SwipeRefreshLayout refresh = shared.findViewById(R.id.swiperefresh);
        await(() -> list.getAdapter().getItemCount() == 10);
        BackendServer.User owner = backend.user("retry@x.com");
        int id = owner.id;
        owner.id = -1; // the stand-in then fails (HTTP 500) on the owner's posts
        scrollToEnd(list);
        await(() -> !refresh.isRefreshing());
        owner.id = id;
        // Nudging up by 100 px before scrolling to the end gives the list a fresh scroll toward
        // its end, in place of scrollToEndAgain's jump to the top.
        list.scrollBy(0, -100);
        scrollToEnd(list);
        await(() -> list.getAdapter().getItemCount() == 12);
        // The retried request is again for page 2.
        assertEquals("2", backend.lastRequest("car/rest/video/share").params.get("page"));
    }

    @Test
    public void mySharesClosedBeforeTheyLoadCloseQuietly() {
        signIn("quick@x.com", null);
        // The activity is destroyed right after create, before its first page can answer; the test
        // passes if nothing throws.
        Robolectric.buildActivity(MySharedActivity.class).create().destroy();
    }
}
