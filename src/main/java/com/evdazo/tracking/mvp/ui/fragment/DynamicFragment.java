/*
 * Shows a paged feed of video items in a list inside a swipe-to-refresh layout. Each page is
 * fetched through a Retrofit service and added to one list that the adapter renders. Page 1 is
 * requested by a pull-down refresh, by tab selection or by an activity result that reports a
 * deletion. Later pages come from the list's bottom-refresh callback, which only advances while
 * hasMore is true and no load is running. The first page of each successful response is saved to a
 * file cache, and initData fills the list from that cache before any network result arrives.
 * Playback held by the adapter is paused when the fragment pauses or is hidden, and released on
 * destroy.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.RxLifecycleUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.contract.DynamicFeedView;
import com.evdazo.tracking.di.DaggerDynamicFragmentComponent;
import com.evdazo.tracking.di.DynamicFragmentComponent;
import com.evdazo.tracking.mvp.model.api.service.CommunityService;
import com.evdazo.tracking.mvp.model.bean.TypeVideoBean;
import com.evdazo.tracking.mvp.model.bean.TypeVideoListPageBean;
import com.evdazo.tracking.mvp.model.bean.TypeVideoPageBean;
import com.evdazo.tracking.mvp.model.FileCache;
import com.evdazo.tracking.mvp.presenter.DynamicPresenter;
import com.evdazo.tracking.mvp.ui.adapter.NewestListAdapter;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.widget.BottomRefreshRecycleView;
import com.evdazo.tracking.widget.SpaceItemDecoration;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DynamicFragment extends BaseFragment<DynamicPresenter> implements DynamicFeedView {

    /**
     * Assigned by DynamicFragment_ViewBinding from R.id.list; its bottom-refresh callback drives
     * paging beyond the first page.
     */
    BottomRefreshRecycleView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Argument key read in initData; a value of 1 or less gives a single-column list, and anything
     * larger gives a grid with that many columns.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * Handed to the adapter when it is created and cleared again in onDetach.
     */
    private TypeVideoFragment.OnVideoSelectedListener listener;

    private NewestListAdapter adapter;
    private int columnCount = 1;
    /**
     * Passed to the adapter at construction and changed in place here; each change is followed by
     * notifyDataSetChanged.
     */
    private List<TypeVideoBean> videos = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1; it is incremented before a bottom load
     * and stepped back on failure, so the next attempt asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set from the server's total count after each page with items. For example, a total of 25
     * with pageSize 10 gives true after page 2 (25 > 20) and false after page 3 (25 > 30 fails).
     */
    private boolean hasMore = true;

    /**
     * 获取数据
     */
    public void loadData() {
        // The bottom-refresh path has already turned the spinner on before calling here, and that
        // flag keeps a second bottom load from starting until this one finishes.
        if (!refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(true);
        }
        // The request runs on the IO scheduler and delivers on the main thread, so the list and
        // adapter are only touched on the UI thread; the lifecycle binding drops the result once
        // the fragment is torn down.
        ArmsUtils.obtainAppComponentFromContext(mContext)
            .repositoryManager()
            .obtainRetrofitService(CommunityService.class)
            .getDynamic(UserSession.getAccessToken(mContext),page,pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(this))
            .subscribe(new ErrorHandleSubscriber<TypeVideoListPageBean>(ArmsUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                @Override
                public void onNext(TypeVideoListPageBean data) {
                    // ret is the server's status code carried inside the response body.
                    if (data != null){
                        switch (data.ret){
                            case 0:
                                // A first-page result replaces the list instead of adding to it,
                                // and becomes the cached copy shown at the next start.
                                if (page == 1){
                                    videos.clear();
                                    FileCache.getInstance().save(DynamicFragment.class.getSimpleName() + "Server", data);
                                }
                                // Items are appended, so page 2 onwards extends what the earlier
                                // pages loaded.
                                if (data.data != null && data.data.items != null){
                                    videos.addAll(data.data.items);
                                    adapter.notifyDataSetChanged();
                                    // 计算是否还有更多数据
                                    if (data.data._meta.totalCount > page * pageSize){
                                        hasMore = true;
                                    }else{
                                        hasMore = false;
                                    }
                                }else{
                                    // A response without items empties the list and reports no
                                    // data; hasMore keeps its previous value.
                                    videos.clear();
                                    adapter.notifyDataSetChanged();
                                    ArmsUtils.snackbarText(getString(R.string.no_data));
                                }
                                break;
                            case 401:// 未登录
                                // An unauthorised status clears the list, ends the stored session
                                // and shows the login prompt.
                                videos.clear();
                                adapter.notifyDataSetChanged();
                                UserSession.logout(mContext);
                                ArmsUtils.snackbarText(mContext.getString(R.string.not_login));
                                break;
                            // Any other status clears the list and shows the message sent by the
                            // server.
                            default:
                                videos.clear();
                                adapter.notifyDataSetChanged();
                                ArmsUtils.snackbarText(data.message);
                                if (page > 1){ // 回退上一页码
                                    page--;
                                }
                                break;
                        }
                    }
                    // Reached for every response, including a null body, so the spinner stops once
                    // a reply arrives.
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(Throwable t) {
                    // The superclass passes the error to the app-wide RxErrorHandler.
                    super.onError(t);
                    if (page > 1){ // 回退上一页码
                        page--;
                    }
                    refreshLayout.setRefreshing(false);
                }
            });

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments columnCount stays 1; when arguments lack the key, getInt returns 0,
        // which also selects the linear layout.
        if (getArguments() != null) {
            columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

        refreshLayout.setColorSchemeResources(R.color.mainColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts from page 1, and the page-1 branch of onNext then clears the
                // old items.
                page = 1;
                loadData();
            }
        });

        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, columnCount));
        }

        recyclerView.setRefreshListener(new BottomRefreshRecycleView.RefreshListener() {
            @Override
            public void onRefresh() {
                // The guard prevents overlapping loads and requests past the last page; turning
                // the spinner on here makes loadData skip its own check.
                if (hasMore && !refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(true);
                    page++;
                    loadData();
                }
            }
        });

        // The cached first page is shown at once so the list is not blank while the request runs;
        // the key matches the one written in onNext.
        TypeVideoListPageBean videosFromCache = FileCache.getInstance().load(DynamicFragment.class.getSimpleName() + "Server", TypeVideoListPageBean.class);
        if (videosFromCache != null && videosFromCache.data != null && videosFromCache.data.items != null) {
            videos.addAll(videosFromCache.data.items);
        }
        // 初始化视频列表
        adapter = new NewestListAdapter(this,videos,listener);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity().getResources().getDimensionPixelSize(R.dimen.line_space_height)));
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Nothing to do when no item is playing or the playing item's layout still reports
                // isShown.
                if (adapter.getPlayingHolder() == null || adapter.getPlayingHolder().itemLayout.isShown()) {
                    return;
                }
                if (adapter.getPlayingHolder().videoPlayer.getCurrentState() == 1) {
                    return;
                }
                // Once the playing item is no longer shown, playback is paused, marked as
                // scroll-paused and released, and the item is reset to show its cover and play
                // button.
                if (adapter.getPlayingHolder().videoPlayer.isPlaying()) {
                    adapter.getPlayingHolder().videoPlayer.pausePlayback();
                    adapter.getPlayingHolder().videoPlayer.setScrollPaused(true);
                    adapter.getPlayingHolder().videoPlayer.releasePlayback();
                    adapter.getPlayingHolder().coverImage.setVisibility(View.VISIBLE);
                    adapter.getPlayingHolder().controlLayout.setVisibility(View.GONE);
                    adapter.getPlayingHolder().playButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // The adapter is attached after the layout manager, decoration and listeners are in place.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the players held by the adapter, which exists only after initData has run.
        adapter.releasePlayers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the fragment leaves the foreground.
        adapter.pausePlayers();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DynamicFragmentComponent.Builder builder = DaggerDynamicFragmentComponent.builder();
        builder.setAppComponent(appComponent);
        builder.setModule(this);
        builder.build().inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }


    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null checks are needed because setUserVisibleHint can be called before initData
        // creates the adapter.
        if (adapter != null && !isVisibleToUser) {
            adapter.pausePlayers();
        }
        // Selecting the tab loads the followed feed from its first page.
        if (adapter != null && isVisibleToUser) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results returned with RESULT_OK are handled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 277:
                if (data != null) {
                    // Reloads from page 1 when the returning activity sets the key_delete extra,
                    // so removed items leave the list.
                    if (data.getBooleanExtra("key_delete", false)){
                        page = 1;
                        loadData();
                    }
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to it after detaching; the adapter was given
        // it when it was created.
        listener = null;
    }
}
