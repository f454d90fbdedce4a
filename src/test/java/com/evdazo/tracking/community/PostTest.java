/*
 * Tests a post's detail screen, the likers and fans lists, and the personal page against the
 * backend. The class runs on a 1500dp-tall screen so the review rows get laid out. post creates a
 * fresh author for each call, using the static seq counter so that emails and file names stay
 * distinct. openDetail opens the detail with the same extras the feeds pass and waits until the
 * description shows. Likes, follows and replies are checked both on screen and in the backend's
 * records, with undoing a like or a follow expected as a DELETE request. The paging tests run on
 * shorter screens: they break a backend record, scroll, restore the record and scroll again.
 */
package com.evdazo.tracking.community;

import static com.evdazo.tracking.community.FeedTest.scrollToEnd;
import static com.evdazo.tracking.community.FeedTest.scrollToEndAgain;
import static com.evdazo.tracking.community.FeedTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evdazo.atracking.R;
import com.evdazo.tracking.BackendTest;
import com.evdazo.tracking.mvp.ui.activity.AttentionListActivity;
import com.evdazo.tracking.mvp.ui.activity.LikeUserListActivity;
import com.evdazo.tracking.mvp.ui.activity.PersonalPageActivity;
import com.evdazo.tracking.mvp.ui.activity.PictureBrowseActivity;
import com.evdazo.tracking.mvp.ui.activity.UserInfoActivity;
import com.evdazo.tracking.mvp.ui.activity.VideoDetailActivity;
import com.ijk.media.activity.VideoActivity;
import com.ijk.media.widget.media.IjkVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.LinkedHashSet;
import java.util.Map;

import backend.BackendServer;

/** A post's detail, its likers and the profile pages (a tall screen lays out the review rows). */
@Config(qualifiers = "h1500dp")
public class PostTest extends BackendTest {

    /**
     * Only ever incremented, so each use yields a new number for emails and file names.
     */
    private static int seq;

    /** A post by a new user named nickname; fileType "100" video or "200" pictures. */
    private BackendServer.Post post(String nickname, String fileType, String des) {
        String email = nickname + (++seq) + "@x.com";
        backend.addUser(email, "secret1", nickname);
        return backend.addPost(email, fileType, des, backend.putFile(des + seq, new byte[]{1}));
    }

    private VideoDetailActivity openDetail(BackendServer.Post p) throws Exception {
        // The same three extras the feeds pass: resourceid, fileType and the author's userId.
        Intent intent = new Intent().putExtra("resourceid", p.id).putExtra("fileType", p.fileType).putExtra("userId", p.userId);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // The description appearing means the post's details have loaded into the screen.
        await(() -> shows(detail.getWindow().getDecorView(), p.des));
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Unlike LoginTest.click, this looks the view up under any root View, such as a decor view,
     * and then idles so the click's posted work runs.
     */
    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postDetailCountsTheViewLikesReviewsRepliesAndPlays() throws Exception {
        BackendServer.Post p = post("Alice", "100", "coast road");
        p.isReview = "Y";
        // The viewer's own userId is kept so that membership in the post's like set can be
        // checked.
        int me = signIn("viewer" + (++seq) + "@x.com", null).userId;
        VideoDetailActivity detail = openDetail(p);
        View screen = detail.getWindow().getDecorView();
        assertTrue(shows(screen, "Alice"));
        RecyclerView list = screen.findViewById(R.id.reply_list);
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth()); // the header row spans the list
        // The menu icon that the owner uses to delete a share, as in FeedTest, is expected to be
        // hidden for this viewer, who is not the author.
        assertEquals(View.GONE, detail.findViewById(R.id.right_img).getVisibility());
        // Opening the detail screen counts one browse on the post.
        await(() -> p.browseCount == 1);

        click(screen, R.id.btn_like);
        await(() -> screen.findViewById(R.id.btn_like).isSelected());
        assertTrue(p.likes.contains(me));
        // A second tap undoes the like, which is expected as a DELETE on car/rest/like.
        click(screen, R.id.btn_like);
        await(() -> !screen.findViewById(R.id.btn_like).isSelected());
        assertEquals("DELETE", backend.lastRequest("car/rest/like").method);
        assertFalse(p.likes.contains(me));

        // Tapping the comment field opens the reply input; sending adds a review, and that
        // review's row carries a reply button.
        click(screen, R.id.et_write_comments);
        ((EditText) screen.findViewById(R.id.et_replycontent)).setText("nice road");
        click(screen, R.id.btn_send_reply);
        await(() -> screen.findViewById(R.id.btn_reply) != null);
        assertTrue(shows(screen, "nice road"));
        // Replying to the review brings the list to four rows. The reply is stored second in the
        // post's reviews, with the viewer's nickname "Driver" as replyUserName.
        click(screen, R.id.btn_reply);
        ((EditText) screen.findViewById(R.id.et_replycontent)).setText("thanks");
        click(screen, R.id.btn_send_reply);
        await(() -> list.getAdapter().getItemCount() == 4);
        Map<String, Object> reply = p.reviews.get(1);
        assertEquals("thanks", reply.get("message"));
        assertEquals("Driver", reply.get("replyUserName"));

        // Play starts the IjkVideoView, and fullscreen hands the post's videoUrl to VideoActivity
        // as videoPath.
        click(screen, R.id.btn_status);
        assertTrue(((IjkVideoView) screen.findViewById(R.id.video_view)).isPlaying());
        click(screen, R.id.fullscreen);
        Intent full = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(p.videoUrl, full.getStringExtra("videoPath"));
        // The author's logo opens the author's personal page, passing the id as userid.
        click(screen, R.id.user_logo);
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(p.userId, profile.getIntExtra("userid", 0));

        // A "200" post shows a picture grid; the first cell opens the browser with the post's full
        // picture list, not just the tapped image.
        BackendServer.Post pictures = post("Alice", "200", "lake");
        VideoDetailActivity pictureDetail = openDetail(pictures);
        GridView grid = pictureDetail.findViewById(R.id.imageslistgrid);
        grid.performItemClick(null, 0, 0);
        Intent browse = shadowOf(pictureDetail).getNextStartedActivity();
        assertEquals(PictureBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(pictures.pictureList, browse.getStringArrayListExtra("total_list"));
    }

    @Test
    public void likersListFollowsAndUnfollowSendsTheDelete() throws Exception {
        BackendServer.Post p = post("Alice", "100", "hill");
        BackendServer.User liker = backend.addUser("lee" + (++seq) + "@x.com", "secret1", "Lee");
        p.likes.add(liker.id);
        String me = "viewer" + (++seq) + "@x.com";
        signIn(me, null);
        VideoDetailActivity detail = openDetail(p);
        click(detail.getWindow().getDecorView(), R.id.like_more);
        Intent likers = shadowOf(detail).getNextStartedActivity();
        assertEquals(LikeUserListActivity.class.getName(), likers.getComponent().getClassName());
        LikeUserListActivity list = Robolectric.buildActivity(LikeUserListActivity.class, likers).setup().get();
        View screen = list.getWindow().getDecorView();
        // The row shows the liker's name and a follow button.
        await(() -> shows(screen, "Lee") && shows(screen, app.getString(R.string.add_attention)));

        // Following changes the button to already_attention; tapping again unfollows with a DELETE
        // on car/rest/attention.
        click(screen, R.id.add_attention);
        await(() -> shows(screen, app.getString(R.string.already_attention)));
        assertTrue(backend.user(me).follows.contains(liker.id));
        click(screen, R.id.add_attention);
        await(() -> shows(screen, app.getString(R.string.add_attention)));
        assertEquals("DELETE", backend.lastRequest("car/rest/attention").method);
        assertFalse(backend.user(me).follows.contains(liker.id));
    }

    /**
     * Runs on a 640dp screen instead of the class's 1500dp. Twenty rows make a first page, so the
     * 21st liker falls on page two.
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void likersListAsksAgainForAPageThatFailed() throws Exception {
        BackendServer.Post p = post("Alice", "100", "pass");
        for (int i = 0; i < 21; i++) p.likes.add(backend.addUser("fan" + (++seq) + "@x.com", "secret1", "Fan").id);
        LikeUserListActivity list = Robolectric.buildActivity(LikeUserListActivity.class,
                new Intent().putExtra("resourceid", p.id)).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        SwipeRefreshLayout refresh = list.findViewById(R.id.sfl);
        await(() -> rows.getAdapter().getItemCount() == 20);

        // The id -1 matches no user, so the next page fails for as long as it stays in the set.
        p.likes.add(-1); // a liker the stand-in cannot find: it answers 500
        scrollToEnd(rows);
        await(() -> !refresh.isRefreshing());
        p.likes.remove(-1);
        scrollToEndAgain(rows);
        await(() -> rows.getAdapter().getItemCount() == 21);
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void fansListStopsItsSpinnerAndAsksAgainForAPageThatFailed() throws Exception {
        BackendServer.User star = backend.addUser("star" + (++seq) + "@x.com", "secret1", "Star");
        // Twenty-one users follow the star, so the fans list (type 1) needs two pages of twenty.
        for (int i = 0; i < 21; i++) backend.addUser("fan" + (++seq) + "@x.com", "secret1", "Fan").follows.add(star.id);
        AttentionListActivity list = Robolectric.buildActivity(AttentionListActivity.class,
                new Intent().putExtra("type", 1).putExtra("userid", star.id)).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        SwipeRefreshLayout refresh = list.findViewById(R.id.sfl);
        await(() -> rows.getAdapter().getItemCount() == 20);

        star.follows = null; // the stand-in answers 500 until it is restored
        scrollToEnd(rows);
        await(() -> !refresh.isRefreshing());
        star.follows = new LinkedHashSet<>();
        scrollToEndAgain(rows);
        await(() -> rows.getAdapter().getItemCount() == 21);
    }

    @Test
    public void leavingTheFansListWhileAPageLoadsDoesNotCrash() throws Exception {
        // crash captures any exception that escapes on this thread, where the main looper's work
        // runs; the previous handler is restored in finally.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // The fans list goes through its whole lifecycle at once with no userid extra, so its
            // first page request is still pending when the screen is destroyed.
            Robolectric.buildActivity(AttentionListActivity.class, new Intent().putExtra("type", 1))
                    .create().start().resume().pause().stop().destroy();
            Thread.sleep(1000); // the page's answer reaches the main looper after the screen is gone
            // Idling now delivers that late answer to the destroyed screen.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // null means no uncaught exception reached this thread.
        assertNull(crash[0]);
    }

    @Test
    public void profilePageFollowsCountsFansAndListsThem() throws Exception {
        BackendServer.Post p = post("Hana", "100", "trip");
        String me = "visitor" + (++seq) + "@x.com";
        // The visitor's own id is kept for opening their own page at the end.
        int myId = signIn(me, null).userId;
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class,
                new Intent().putExtra("userid", p.userId)).setup().get();
        View screen = page.getWindow().getDecorView();
        await(() -> shows(screen, "Hana") && shows(screen, "trip"));
        assertTrue(shows(screen, app.getString(R.string.add_attention)));
        assertEquals("0", text(page, R.id.fans_count));

        // Following updates fans_count from "0" to "1" and switches the button text to
        // already_attention.
        click(screen, R.id.concern);
        await(() -> "1".equals(text(page, R.id.fans_count)));
        assertTrue(backend.user(me).follows.contains(p.userId));
        assertTrue(shows(screen, app.getString(R.string.already_attention)));

        // The fans row opens the fans list with type 1, which is expected to show the visitor's
        // nickname "Driver".
        click(screen, R.id.fans_layout);
        Intent fans = shadowOf(page).getNextStartedActivity();
        assertEquals(AttentionListActivity.class.getName(), fans.getComponent().getClassName());
        AttentionListActivity list = Robolectric.buildActivity(AttentionListActivity.class, fans).setup().get();
        await(() -> shows(list.getWindow().getDecorView(), "Driver"));
        assertEquals("1", backend.lastRequest("car/rest/attention").params.get("type"));

        // On the user's own page the logo opens UserInfoActivity, not another personal page.
        PersonalPageActivity own = Robolectric.buildActivity(PersonalPageActivity.class,
                new Intent().putExtra("userid", myId)).setup().get();
        click(own.getWindow().getDecorView(), R.id.user_logo);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
    }
}
