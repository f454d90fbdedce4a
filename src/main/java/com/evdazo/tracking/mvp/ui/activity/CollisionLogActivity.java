/*
 * Shows a paged, pull-to-refresh list of collision records for the signed-in user's device, and
 * opens a tapped record in FenceActivity. initData sets up the list, the adapter and two refresh
 * triggers, then loadCollisionLogs fetches one page through DeviceService on an IO thread and
 * handles the result on the main thread. pageIndex, hasMore and the shared collisionLogs list hold
 * the paging state. A top pull resets to page 1 and replaces the list, while a bottom pull moves
 * to the next page and appends to it. The adapter renders collisionLogs directly, so each change
 * to that list is followed by notifyDataSetChanged.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.contract.AlarmView;
import com.evdazo.tracking.di.DaggerCollisionLogComponent;
import com.evdazo.tracking.event.EventSubscriber;
import com.evdazo.tracking.util.ProgressDialogs;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.mvp.model.api.service.DeviceService;
import com.evdazo.tracking.mvp.model.bean.CollisionLogBean;
import com.evdazo.tracking.mvp.model.bean.CollisionLogListPageBean;
import com.evdazo.tracking.mvp.model.bean.CollisionLogPageBean;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.presenter.CollisionLogPresenter;
import com.evdazo.tracking.mvp.ui.adapter.CollisionLogAdapter;
import com.evdazo.tracking.widget.BottomRefreshRecycleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CollisionLogActivity extends BaseActivity<CollisionLogPresenter> implements AlarmView {
    BottomRefreshRecycleView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private CollisionLogAdapter adapter;
    private Context context;
    /**
     * Pages are numbered from 1, and page 1 means the list is rebuilt rather than appended to.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Recomputed from the total count after each successful page, and the bottom pull loads
     * another page only while it is true.
     */
    private boolean hasMore = true;
    /**
     * The adapter displays this same list instance, so it must be mutated in place and never
     * reassigned.
     */
    private List<CollisionLogBean> collisionLogs = new ArrayList<>();
    private ProgressDialog progressDialog;
    private EventSubscriber subscriber;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCollisionLogComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_collision_log;
    }

    /**
     * Fetches page pageIndex of size pageSize for the session user's deviceId. Callers set
     * pageIndex before calling, and on failure the handlers undo an increment so the next bottom
     * pull retries the same page.
     */
    private void loadCollisionLogs() {
        // The bottom-pull path has already turned the spinner on, so it is set here only when it
        // is not yet showing.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        UserInfoBean userInfo = UserSession.getUserInfo(context);
        ArmsUtils.obtainAppComponentFromContext(context)
                .repositoryManager()
                .obtainRetrofitService(DeviceService.class)
                .getCollisionPageBean(userInfo.deviceId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<CollisionLogListPageBean>(ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    @Override
                    public void onNext(CollisionLogListPageBean pageBean) {
                        if (pageBean != null) {
                            // A nonzero ret is a server-side failure: its message is shown and the
                            // page counter is rolled back, as in onError.
                            if (pageBean.ret != 0) {
                                ArmsUtils.snackbarText(pageBean.message);
                                if (pageIndex > 1) {
                                    pageIndex--;
                                }
                            } else {
                                // Clearing only on page 1 lets a pull-to-refresh replace the list,
                                // while later pages append to it.
                                if (pageIndex == 1) {
                                    collisionLogs.clear();
                                }
                                CollisionLogPageBean page = pageBean.data;
                                if (page != null && page.items != null) {
                                    collisionLogs.addAll(pageBean.data.items);
                                    adapter.notifyDataSetChanged();
                                    // More pages remain while the total exceeds what pages 1 to
                                    // pageIndex cover. For example, totalCount 25 at page 2 covers
                                    // 20, so hasMore stays true; at page 3 it covers 30, so
                                    // hasMore becomes false.
                                    if (pageBean.data._meta.totalCount > pageIndex * pageSize) {
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }
                                } else {
                                    ArmsUtils.snackbarText(getString(R.string.no_data));
                                }
                            }
                        }
                        // Reached on every onNext path, including null and failed responses, so
                        // the spinner stops once any response arrives.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Roll back the page that failed to load
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must be set before loadCollisionLogs, which reads the user session and the app component
        // through it.
        context = this;
        progressDialog = ProgressDialogs.createBuilder(this).build();
        loadCollisionLogs();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollisionLogAdapter(this, collisionLogs);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // The position indexes into collisionLogs, the same list the adapter shows.
            FenceActivity.start(this, null, collisionLogs.get(position), (byte) 1);
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the first response clear the old records.
                pageIndex = 1;
                loadCollisionLogs();
            }
        });
        recyclerView.setRefreshListener(new BottomRefreshRecycleView.RefreshListener() {
            @Override
            public void onRefresh() {
                // The isRefreshing check stops a second page request from starting while one is
                // still in flight.
                if (hasMore && !refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                    pageIndex++;
                    loadCollisionLogs();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        subscriber = new EventSubscriber();
        // Paired with the unregister in onDestroy, so the bus holds no reference to the subscriber
        // after the activity ends.
        EventBus.getDefault().register(subscriber);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(subscriber);
        super.onDestroy();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showLoading() {
        // Prevents show from being called on a dialog that is already visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }
}
