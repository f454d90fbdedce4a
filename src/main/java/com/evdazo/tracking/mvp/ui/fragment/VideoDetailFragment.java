/*
 * Loads one shared post and everything shown with it from CommunityService, and lets a signed-in
 * user like it, follow its author and write reviews or replies. Every request goes through
 * onMainThread, so the work runs on an io thread and results arrive on the main thread. Each
 * request is subscribed with a ResultSubscriber, whose errors stop the spinner. Server replies are
 * checked by isOk before use. Liking and reviewing reload the whole detail, which rebuilds the
 * adapter; following only flips the local state. The refresh spinner also marks a request in
 * flight, which keeps paging from overlapping a load.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.mvp.model.api.param.AddReviewParam;
import com.evdazo.tracking.mvp.model.api.param.BaseResourceParam;
import com.evdazo.tracking.mvp.model.api.param.BaseResourceParmWithToken;
import com.evdazo.tracking.mvp.model.api.param.RequestUserParam;
import com.evdazo.tracking.mvp.model.api.service.CommunityService;
import com.evdazo.tracking.mvp.model.bean.ReviewBean;
import com.evdazo.tracking.mvp.model.bean.ReviewPageBean;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.model.bean.VideoDetailBean;
import com.evdazo.tracking.mvp.model.bean.VideoDetailPageBean;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;
import com.evdazo.tracking.mvp.ui.adapter.VideoDetailAdapter;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.widget.BottomRefreshRecycleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Detail of one shared post (fileType "100" video, else pictures): author, description, time,
 * counts, likers and reviews in one list (VideoDetailAdapter), more reviews at the bottom, a view
 * counted on opening, like/unlike, follow, and a review or a reply to a review.
 */
public class VideoDetailFragment extends BaseFragment implements VideoDetailAdapter.OnItemActionListener {

    /**
     * Implemented by the hosting activity.
     */
    public interface VideoDetailCallback {
        void onFragmentEvent(String data);
    }

    /**
     * Reviews asked for per page; loadMoreReviews derives both the page number and the skip count
     * from it.
     */
    private static final int REVIEW_PAGE_SIZE = 10;

    // Assigned by VideoDetailFragment_ViewBinding.
    BottomRefreshRecycleView content_list;
    View reply_layout;
    EditText et_write_comments;
    EditText et_replycontent;
    ImageView btn_like_bottom;
    ImageView btn_share_bottom;
    TextView btn_send_reply;
    SwipeRefreshLayout refreshlayout;
    View bottom_layout;

    private int resourceId;
    private String fileType;
    private VideoDetailBean detail;
    private VideoDetailAdapter adapter;
    /**
     * True while the post has more reviews than have been loaded; set from replyCount on each load
     * and from the page's totalCount after each extra page.
     */
    private boolean hasMoreReviews;
    /** The user a review being written answers, 0 for a plain review. */
    private int replyUserId;

    public static VideoDetailFragment newInstance(int resourceId, String fileType) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        args.putInt("resourceid", resourceId);
        args.putString("fileType", fileType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resourceId = getArguments().getInt("resourceid");
        fileType = getArguments().getString("fileType");
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_detail, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        content_list.setLayoutManager(new LinearLayoutManager(mContext));
        refreshlayout.setColorSchemeResources(R.color.mainColor);
        refreshlayout.setOnRefreshListener(this::loadDetail);
        content_list.setRefreshListener(() -> {
            // The spinner doubles as a busy flag: no extra page is asked for while a detail load
            // or another page is running.
            if (hasMoreReviews && !refreshlayout.isRefreshing()) {
                loadMoreReviews();
            }
        });
        et_write_comments.setOnClickListener(v -> openReplyInput(0, null));
        btn_send_reply.setOnClickListener(v -> sendReview());
        btn_like_bottom.setOnClickListener(v -> {
            if (detail != null) {
                // Waits for the detail, since onLikeClick reads its current like state.
                onLikeClick(resourceId);
            }
        });
        btn_share_bottom.setOnClickListener(v -> share());
        // The view count is sent on every initData, alongside and independent of the detail load.
        countView();
        loadDetail();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * True when the signed-in user wrote the post, once its detail has loaded.
     */
    public boolean canDelete() {
        UserInfoBean user = UserSession.getUserInfo(mContext);
        // Compares ids, so a missing session or an unloaded detail gives false rather than an
        // error.
        return detail != null && user != null && user.userId == detail.userId;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // The adapter is paused whenever the fragment leaves the foreground; nothing here
            // resumes it.
            adapter.pause();
        }
    }

    private CommunityService service() {
        return ArmsUtils.obtainAppComponentFromContext(mContext).repositoryManager().obtainRetrofitService(CommunityService.class);
    }

    /**
     * ret 0 is success. 401 ends the session and opens login; any other code shows the server's
     * message.
     */
    private boolean isOk(BasePageBean bean) {
        // Side effects happen here, so call it once per reply.
        switch (bean.ret) {
            case 0:
                return true;
            case 401:
                UserSession.logout(mContext);
                startActivity(new Intent(mContext, ThirdLoginActivity.class));
                return false;
            default:
                ArmsUtils.snackbarText(bean.message);
                return false;
        }
    }

    /**
     * Liking, following and reviewing need a signed-in user; without one, login opens.
     */
    private boolean checkLogin() {
        if (UserSession.isLoggedIn(mContext)) {
            return true;
        }
        startActivity(new Intent(mContext, ThirdLoginActivity.class));
        return false;
    }

    private abstract class ResultSubscriber<T extends BasePageBean> extends ErrorHandleSubscriber<T> {
        ResultSubscriber() {
            // Errors go to the app's shared RxErrorHandler first.
            super(ArmsUtils.obtainAppComponentFromContext(mContext).rxErrorHandler());
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            // Every request starts the spinner or may run during one, so a failure always clears
            // it; successful replies clear it in their own onNext.
            refreshlayout.setRefreshing(false);
        }
    }

    private <T> Observable<T> onMainThread(Observable<T> request) {
        // Subscribing starts the request; callers must subscribe for anything to be sent.
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void countView() {
        BaseResourceParam param = new BaseResourceParam();
        param.resourceId = resourceId;
        // The reply is not checked, so a non-zero ret is ignored and only failed requests reach
        // the error handler.
        onMainThread(service().addSeeResource(param)).subscribe(new ResultSubscriber<BasePageBean>() {
            @Override
            public void onNext(BasePageBean bean) {
            }
        });
    }

    private void loadDetail() {
        refreshlayout.setRefreshing(true);
        String token = UserSession.getAccessToken(mContext);
        // Example: fileType "100" asks the video endpoint; any other value, null included, asks
        // the picture one.
        Observable<VideoDetailPageBean> request = "100".equals(fileType)
                ? service().getVideoResourceDetail(token, resourceId)
                : service().getPictureResourceDetail(token, resourceId);
        onMainThread(request).subscribe(new ResultSubscriber<VideoDetailPageBean>() {
            @Override
            public void onNext(VideoDetailPageBean bean) {
                refreshlayout.setRefreshing(false);
                // A rejected reply or missing data leaves the earlier detail and adapter on
                // screen.
                if (isOk(bean) && bean.data != null) {
                    showDetail(bean.data);
                }
            }
        });
    }

    private void showDetail(VideoDetailBean data) {
        // The adapter appends later review pages to this list.
        if (data.reviewList == null) {
            // An empty list lets paging start from page 1 and keeps the size() calls below from
            // failing.
            data.reviewList = new ArrayList<>();
        }
        if (adapter != null) {
            adapter.pause();
        }
        detail = data;
        // Example: 10 reviews in the detail and replyCount 25 allow paging; 25 of 25 does not.
        hasMoreReviews = data.reviewList.size() < data.replyCount;
        // A new adapter on every load resets the list, dropping any extra review pages loaded
        // before.
        adapter = new VideoDetailAdapter(mContext, data);
        adapter.setListener(this);
        content_list.setAdapter(adapter);
        // The bottom like icon is selected only for "Y"; any other value shows not liked.
        btn_like_bottom.setSelected("Y".equals(data.isLike));
    }

    private void loadMoreReviews() {
        refreshlayout.setRefreshing(true);
        // Captured before the request, so the skip below matches the list as it was when the page
        // was chosen.
        int shown = detail.reviewList.size();
        // Example: 13 reviews shown gives page 13/10+1 = 2, which holds reviews 11 to 20.
        int page = shown / REVIEW_PAGE_SIZE + 1;
        onMainThread(service().getMoreReview(resourceId, page, REVIEW_PAGE_SIZE)).subscribe(new ResultSubscriber<ReviewPageBean>() {
            @Override
            public void onNext(ReviewPageBean bean) {
                refreshlayout.setRefreshing(false);
                if (isOk(bean) && bean.data != null && bean.data.items != null) {
                    // The page may start with reviews already shown: skip those.
                    List<ReviewBean> items = bean.data.items;
                    // With 13 shown, the first 3 items of page 2 (reviews 11 to 13) are skipped; a
                    // short page is clamped by Math.min, so the sublist may be empty.
                    adapter.addReviews(items.subList(Math.min(shown % REVIEW_PAGE_SIZE, items.size()), items.size()));
                    adapter.notifyDataSetChanged();
                    // detail.reviewList already includes the appended reviews here, since the
                    // adapter adds them to that list; a missing _meta stops paging.
                    hasMoreReviews = bean.data._meta != null && detail.reviewList.size() < bean.data._meta.totalCount;
                }
            }
        });
    }

    /**
     * The parameter shadows the field; the state toggled is always detail.isLike, so this runs
     * only once a detail is shown.
     */
    @Override
    public void onLikeClick(int resourceId) {
        if (!checkLogin()) {
            return;
        }
        BaseResourceParmWithToken param = new BaseResourceParmWithToken();
        param.resourceId = resourceId;
        param.access_token = UserSession.getAccessToken(mContext);
        // Example: isLike "Y" sends deleteLike; "N" or null sends addLike.
        Observable<BasePageBean> request = "Y".equals(detail.isLike) ? service().deleteLike(param) : service().addLike(param);
        onMainThread(request).subscribe(new ResultSubscriber<BasePageBean>() {
            @Override
            public void onNext(BasePageBean bean) {
                // The reload brings the new like state, count and likers.
                if (isOk(bean)) {
                    loadDetail();
                }
            }
        });
    }

    @Override
    public void onConcernClick(View concern, int userId) {
        if (!checkLogin()) {
            return;
        }
        RequestUserParam param = new RequestUserParam();
        param.access_token = UserSession.getAccessToken(mContext);
        param.byUserId = userId;
        // Read once so the request and the UI update below agree on which way the toggle went.
        boolean focused = "Y".equals(detail.isFocus);
        Observable<BasePageBean> request = focused ? service().deleteAttention(param) : service().addAttention(param);
        onMainThread(request).subscribe(new ResultSubscriber<BasePageBean>() {
            @Override
            public void onNext(BasePageBean bean) {
                if (isOk(bean)) {
                    // Updated in place without a reload; concern must be a TextView, since it is
                    // cast for the label.
                    detail.isFocus = focused ? "N" : "Y";
                    concern.setSelected(!focused);
                    ((TextView) concern).setText(focused ? R.string.add_attention : R.string.already_attention);
                }
            }
        });
    }

    @Override
    public void onReplyClick(int replyUserId, String replyuserName) {
        // The reply target comes from the adapter; a plain review comes from et_write_comments
        // with id 0.
        openReplyInput(replyUserId, replyuserName);
    }

    /**
     * Swaps the bottom bar for the input line; replyUserName null means a plain review.
     */
    private void openReplyInput(int userId, String replyUserName) {
        if (!checkLogin()) {
            return;
        }
        // Kept until the input is opened again, so sendReview uses the target chosen when the line
        // was opened.
        replyUserId = userId;
        et_replycontent.setHint(replyUserName == null ? "" : getString(R.string.reply) + " " + replyUserName);
        bottom_layout.setVisibility(View.GONE);
        reply_layout.setVisibility(View.VISIBLE);
        et_replycontent.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, after focus is set so it
        // attaches to et_replycontent.
        imm.showSoftInput(et_replycontent, InputMethodManager.SHOW_IMPLICIT);
    }

    private void closeReplyInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is taken while the input is still visible.
        imm.hideSoftInputFromWindow(et_replycontent.getWindowToken(), 0);
        et_replycontent.setText("");
        reply_layout.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.VISIBLE);
    }

    private void sendReview() {
        String message = et_replycontent.getText().toString().trim();
        // Blank or whitespace-only input is dropped without any message.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        AddReviewParam param = new AddReviewParam();
        param.message = message;
        param.access_token = UserSession.getAccessToken(mContext);
        param.resourceId = resourceId;
        param.replyUserId = replyUserId;
        onMainThread(service().addReview(param)).subscribe(new ResultSubscriber<BasePageBean>() {
            @Override
            public void onNext(BasePageBean bean) {
                // The reload shows the new review and count.
                if (isOk(bean)) {
                    // The input closes only on success, so a rejected review stays in the box for
                    // another try.
                    closeReplyInput();
                    loadDetail();
                }
            }
        });
    }

    /**
     * Shares the description and the video link (or the first picture's) as text.
     */
    private void share() {
        if (detail == null) {
            return;
        }
        // Example: a picture post with no pictures shares only the description, or an empty text
        // if that is empty too.
        String link = "100".equals(detail.fileType) ? detail.videoUrl
                : detail.pictureList != null && !detail.pictureList.isEmpty() ? detail.pictureList.get(0) : "";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, (TextUtils.isEmpty(detail.des) ? "" : detail.des + "\n") + link);
        // A null title uses the platform's default chooser title.
        startActivity(Intent.createChooser(intent, null));
    }
}
