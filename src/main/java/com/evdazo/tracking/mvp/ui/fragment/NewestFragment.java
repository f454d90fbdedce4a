/*
 * Shows a paged feed of the newest videos from CommunityService.getNewest, requesting pageSize
 * items per page. A pull-down reloads page 1, and reaching the list bottom loads the next page
 * while hasMore holds. Page 1 replaces the list and is saved to FileCache, and that cached page
 * also seeds the list at startup. The first network load waits until the view exists and the
 * fragment is marked visible. Video players in the adapter are paused when the fragment is hidden
 * or paused, and released on destroy.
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
import com.evdazo.tracking.contract.NewestFeedView;
import com.evdazo.tracking.di.DaggerNewestComponent;
import com.evdazo.tracking.mvp.model.FileCache;
import com.evdazo.tracking.mvp.model.api.service.CommunityService;
import com.evdazo.tracking.mvp.model.bean.TypeVideoBean;
import com.evdazo.tracking.mvp.model.bean.TypeVideoListPageBean;
import com.evdazo.tracking.mvp.presenter.NewestPresenter;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;
import com.evdazo.tracking.mvp.ui.adapter.NewestListAdapter;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.widget.BottomRefreshRecycleView;
import com.evdazo.tracking.widget.SpaceItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NewestFragment extends BaseFragment<NewestPresenter> implements NewestFeedView {

    /**
     * Bound by NewestFragment_ViewBinding, so these are null before binding and after unbind.
     */
    BottomRefreshRecycleView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Read from the "column-count" argument; a value of 1 or less gives a vertical list, and a
     * larger value gives a grid with that many columns.
     */
    private int columnCount = 1;
    private TypeVideoFragment.OnVideoSelectedListener listener;
    /**
     * This backing list is shared with the adapter, and every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<TypeVideoBean> videos = new ArrayList<>();
    private NewestListAdapter adapter;
    /**
     * The 1-based number of the last requested page. It is advanced before a bottom load and
     * stepped back when that load fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean hasMore = true;
    /**
     * The first fetch happens only once: in onViewCreated if the fragment is already marked
     * visible, otherwise on the next setUserVisibleHint call after the view exists.
     */
    private boolean viewCreated;
    private boolean needsInitialLoad = true;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        // A pull-down restarts from page 1, and the page-1 branch in onNext then clears the list.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadData();
            }
        });
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, columnCount));
        }
        // Bottom loads are skipped while a refresh is spinning or when the last page reported
        // nothing more. Turning the spinner on first blocks a second bottom event until the
        // response turns it off.
        recyclerView.setRefreshListener(new BottomRefreshRecycleView.RefreshListener() {
            @Override
            public void onRefresh() {
                if (hasMore && !refreshLayout.isRefreshing()) {
                    // 获取数据
                    refreshLayout.setRefreshing(true);
                    pageIndex++;
                    loadData();
                }
            }
        });

        // Show the last cached first page until the network answers
        // This key must equal the one used when saving page 1 in loadData.
        TypeVideoListPageBean pageBean = FileCache.getInstance().load(NewestFragment.class.getSimpleName() + "Server", TypeVideoListPageBean.class);
        if (pageBean != null && pageBean.data != null && pageBean.data.items != null) {
            // Cached items are added before the adapter is created, so the list starts populated
            // before the network answers.
            videos.addAll(pageBean.data.items);
        }

        adapter = new NewestListAdapter(this, videos, listener);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity().getResources().getDimensionPixelSize(R.dimen.line_space_height)));
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stop the playing video once its item is scrolled out of sight
                if (adapter.getPlayingHolder() != null && !adapter.getPlayingHolder().itemLayout.isShown()) {
                    if (adapter.getPlayingHolder().videoPlayer.getCurrentState() != 1) {
                        if (adapter.getPlayingHolder().videoPlayer.isPlaying()) {
                            adapter.getPlayingHolder().videoPlayer.pause();
                            adapter.getPlayingHolder().videoPlayer.setMuted(true);
                            adapter.getPlayingHolder().videoPlayer.release();
                            adapter.getPlayingHolder().coverImage.setVisibility(View.VISIBLE);
                            adapter.getPlayingHolder().controlLayout.setVisibility(View.GONE);
                            adapter.getPlayingHolder().playButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_newest, container, false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    /**
     * Reloads from page 1 only for an OK result with request code 0x115 whose data sets
     * "key_delete" to true; any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0x115) {
            if (data != null) {
                if (data.getBooleanExtra("key_delete", false)) {
                    pageIndex = 1;
                    loadData();
                }
            }
        }
    }

    public NewestListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Covers the case where the visibility hint arrived before the view existed.
        if (getUserVisibleHint() && needsInitialLoad) {
            needsInitialLoad = false;
            fetchData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the view exists, the first hint call does the one-time load whatever its value.
        // Later calls only pause the players when the fragment becomes hidden, and the null check
        // covers calls made before initData has created the adapter.
        if (viewCreated && needsInitialLoad) {
            needsInitialLoad = false;
            fetchData();
        }

        if (adapter != null && !isVisibleToUser) {
            adapter.pausePlayers();
        }
    }

    /**
     * The single entry point for the lazy first load; being protected, a subclass can override it.
     */
    protected void fetchData() {
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // adapter is created in initData, so this relies on initData having run.
        adapter.pausePlayers();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Starts the spinner unless a caller already did, then requests page pageIndex on an io thread
     * and handles the answer on the main thread. The subscription is disposed along with the
     * fragment's lifecycle.
     */
    public void loadData() {
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }

        ArmsUtils.obtainAppComponentFromContext(mContext)
                .repositoryManager()
                .obtainRetrofitService(CommunityService.class)
                .getNewest(UserSession.getAccessToken(mContext), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<TypeVideoListPageBean>(ArmsUtils.obtainAppComponentFromContext(mContext)
                        .rxErrorHandler()) {
                    @Override
                    public void onNext(TypeVideoListPageBean pageBean) {
                        if (pageBean != null) {
                            // ret 0 means success. 401 signs the user out and opens
                            // ThirdLoginActivity. Any other code shows the server's message and
                            // undoes a page advance.
                            switch (pageBean.ret) {
                                case 0:
                                    // Only page 1 clears the list and replaces the cache, so the
                                    // cache holds the latest first page.
                                    if (pageIndex == 1) {
                                        videos.clear();
                                        FileCache.getInstance().save(NewestFragment.class.getSimpleName() + "Server", pageBean);
                                    }
                                    if (pageBean.data != null && pageBean.data.items != null) {
                                        videos.addAll(pageBean.data.items);
                                        adapter.notifyDataSetChanged();
                                        // Example: with totalCount 25 and pageSize 10, more pages
                                        // remain after page 2 (25 > 20), but none after page 3 (25
                                        // > 30 is false).
                                        if (pageBean.data._meta.totalCount > pageIndex * pageSize) {
                                            hasMore = true;
                                        } else {
                                            hasMore = false;
                                        }
                                    } else {
                                        // A success with no items still refreshes the list, which
                                        // is empty after a page-1 clear, and shows no_data.
                                        adapter.notifyDataSetChanged();
                                        ArmsUtils.snackbarText(getString(R.string.no_data));
                                    }
                                    break;
                                case 401:
                                    // 该登录
                                    UserSession.logout(mContext);
                                    startActivity(new Intent(mContext, ThirdLoginActivity.class));
                                    break;
                                default:
                                    ArmsUtils.snackbarText(pageBean.message);
                                    if (pageIndex > 1) {
                                        pageIndex--;
                                    }
                            }
                        }
                        // Runs after every onNext, including one with a null body, so the spinner
                        // is turned off after any response.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error handler reports the failure, the failed page is stepped back
                        // and the spinner is cleared so later loads can start.
                        super.onError(t);
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view and injects the presenter.
        DaggerNewestComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter's players after the base teardown; adapter comes from initData.
        adapter.releasePlayers();
    }
}
