/*
 * Shows videos for one user id as a paged, vertically scrolling list with inline playback.
 * newInstance stores the user id and type in the arguments, onCreate reads them back, and initData
 * sets up the swipe layout, list, adapter and listeners before loading the first page. loadVideos
 * fetches one page for the current page number, and handlePageData either replaces or extends
 * videoList and recomputes hasMore. Reaching the bottom of the list advances page and loads again,
 * while a failed load rolls page back. Players held by the adapter are stopped when their row
 * scrolls out of view, paused in onPause and released in onDestroy.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.mvp.model.api.service.CommunityService;
import com.evdazo.tracking.mvp.model.bean.TypeVideoBean;
import com.evdazo.tracking.mvp.model.bean.TypeVideoListPageBean;
import com.evdazo.tracking.mvp.model.bean.TypeVideoPageBean;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;
import com.evdazo.tracking.mvp.ui.adapter.NewestListAdapter;
import com.evdazo.tracking.widget.BottomRefreshRecycleView;
import com.evdazo.tracking.widget.SpaceItemDecoration;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A simple {@link Fragment} subclass.
 */
public class ResourceGridFragment extends BaseFragment {

    /**
     * User whose videos are requested; set from the "userid" argument in onCreate.
     */
    private int userId;
    /**
     * Only 0 makes loadVideos issue a request; it stays 0 when the fragment has no arguments.
     */
    private int type;//类型，0：发布的资源

    private NewestListAdapter adapter;
    /**
     * 1-based page to request next; incremented before a bottom load and decremented when that
     * load fails, never going below 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Whether the server reports items beyond the pages loaded so far; checked before the next
     * page is requested.
     */
    private boolean hasMore = true;
    /**
     * This is the same list instance the adapter displays, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<TypeVideoBean> videoList = new ArrayList<>();

    /**
     * Package-private so that ResourceGridFragment_ViewBinding can assign both views.
     */
    BottomRefreshRecycleView gridView;
    SwipeRefreshLayout refreshLayout;

    public ResourceGridFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the values under "userid" and "type", the keys onCreate reads, so they are kept when
     * the system recreates the fragment.
     */
    public static ResourceGridFragment newInstance(int userId, int type) {
        ResourceGridFragment fragment = new ResourceGridFragment();
        Bundle args = new Bundle();
        args.putInt("userid", userId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void handlePageData(TypeVideoPageBean typeVideoPageBean) {
        // A missing page or item list counts as a failed load, so page is rolled back and the next
        // bottom scroll asks for the same page again.
        if (typeVideoPageBean == null || typeVideoPageBean.items == null) {
            if (page > 1) {
                page -= 1;
            }
            return;
        }

        // Page 1 means a fresh load, either the first one or one after a delete, so the earlier
        // rows are dropped rather than appended to.
        if (page == 1) {
            videoList.clear();
        }
        videoList.addAll(typeVideoPageBean.items);
        adapter.notifyDataSetChanged();
        // For example, with totalCount 25 and pageSize 10, hasMore is true after page 2 (25 > 20)
        // and false after page 3 (25 > 30 fails).
        hasMore = typeVideoPageBean._meta.totalCount > page * pageSize;
    }

    private void loadVideos() {
        // The spinner doubles as the in-flight flag: the bottom listener skips loading while it is
        // on, and both onNext and onError turn it off.
        refreshLayout.setRefreshing(true);
        if (type == 0) {
            ArmsUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                    .obtainRetrofitService(CommunityService.class)
                    .shared(UserSession.getAccessToken(mContext), userId, page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<TypeVideoListPageBean>(ArmsUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                        @Override
                        public void onNext(@NonNull TypeVideoListPageBean typeVideoListPageBean) {
                            if (typeVideoListPageBean != null) {
                                // ret 0 carries a page. 401 ends the session and opens the login
                                // screen without rolling page back. Any other code rolls page
                                // back, as a network error does.
                                switch (typeVideoListPageBean.ret){
                                    case 0:
                                        handlePageData(typeVideoListPageBean.data);
                                        break;
                                    case 401:
                                        UserSession.logout(mContext);
                                        startActivity(new Intent(mContext, ThirdLoginActivity.class));
                                        break;
                                    default:
                                        if (page > 1) {
                                            page -= 1;
                                        }
                                        break;
                                }
                            }
                            refreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Passes the error to the shared rxErrorHandler before the local
                            // paging state is restored.
                            super.onError(t);
                            if (page > 1) {
                                page -= 1;
                            }
                            refreshLayout.setRefreshing(false);
                        }
                    });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only on a successful result with request code 277 and a true "key_delete" extra.
        // Resetting page to 1 makes handlePageData clear the list before refilling it.
        if(resultCode != Activity.RESULT_OK) return;
        switch (requestCode){
            case 277:
                if(data != null){
                    if(data.getBooleanExtra("key_delete", false)){
                        //删除了视频
                        page = 1;
                        loadVideos();
                    }
                }
                break;
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_resource_grid, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshLayout.setColorSchemeResources(R.color
                .mainColor);
        // Pulling down just hides the spinner again; loading is driven by the bottom listener and
        // by onActivityResult.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
            }
        });

        gridView.setLayoutManager(new LinearLayoutManager(getActivity()));
        gridView.addItemDecoration(new SpaceItemDecoration(getActivity().getResources().getDimensionPixelSize(R.dimen.line_space_height)));
        // Passing videoList itself lets handlePageData update the rows in place.
        adapter = new NewestListAdapter(this, videoList, null);
        gridView.setAdapter(adapter);
        gridView.setRefreshListener(new BottomRefreshRecycleView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Skips while a request is in flight or after the last page. page is advanced
                // before the call because loadVideos requests whatever value page holds.
                if (!refreshLayout.isRefreshing() && hasMore) {
                    page++;
                    loadVideos();
                }
            }
        });
        gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when some row is playing and that row's layout is no longer shown, for
                // example after it is scrolled off screen. A player whose state is 1 is left
                // alone.
                if (adapter.getPlayingHolder() == null || adapter.getPlayingHolder().itemLayout.isShown()) return;
                if (adapter.getPlayingHolder().videoPlayer.getCurrentState() == 1) {
                    return;
                }

                // Stops and releases the off-screen player and restores its cover and play button,
                // so the row can be started again when it comes back into view.
                if (adapter.getPlayingHolder().videoPlayer.isPlaying()) {
                    adapter.getPlayingHolder().videoPlayer.pausePlayback();
                    adapter.getPlayingHolder().videoPlayer.setReleased(true);
                    adapter.getPlayingHolder().videoPlayer.releasePlayback();
                    adapter.getPlayingHolder().coverImage.setVisibility(View.VISIBLE);
                    adapter.getPlayingHolder().controlLayout.setVisibility(View.GONE);
                    adapter.getPlayingHolder().playButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // Loads page 1 once the views and the adapter are ready.
        loadVideos();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Loads the IJK native libraries before initData creates the adapter and its players.
        IjkMediaPlayer.loadLibrariesOnce(null);
    	IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        // The host activity must implement OnFragmentInteractionListener; otherwise attaching
        // fails with a RuntimeException.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, userId and type keep their default value of 0.
        if (getArguments() != null) {
            userId = getArguments().getInt("userid");
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null if initData never ran, hence the null checks here and in onPause.
        if (adapter != null) {
            adapter.releasePlayers();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(adapter != null){
            adapter.pausePlayers();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
    }
}
