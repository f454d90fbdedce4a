/*
 * Shows a paged list of notices for the signed-in user's device, fetched through the Retrofit
 * DeviceService and shown in a RecyclerView. A swipe-down resets to page 1, and reaching the
 * bottom asks for the next page. Both paths go through loadNotices, which shares page, hasMore and
 * the notices list with the adapter. Page 1 results replace the list and later pages append to it.
 * A rejected or failed request steps page back, so the same page is asked for again next time.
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
import com.evdazo.tracking.contract.InfoNoticeListView;
import com.evdazo.tracking.di.DaggerInfoNoticeComponent;
import com.evdazo.tracking.event.InfoNoticeEvent;
import com.evdazo.tracking.util.ProgressDialogs;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.mvp.model.api.service.DeviceService;
import com.evdazo.tracking.mvp.model.bean.InfoNoticeBean;
import com.evdazo.tracking.mvp.model.bean.InfoNoticeListPageBean;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.presenter.InfoNoticePresenter;
import com.evdazo.tracking.mvp.ui.adapter.InfoNoticeAdapter;
import com.evdazo.tracking.widget.BottomRefreshRecycleView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import org.greenrobot.eventbus.EventBus;

public class InfoNoticeActivity extends BaseActivity<InfoNoticePresenter> implements InfoNoticeListView {
	private ProgressDialog progressDialog;

	private InfoNoticeAdapter adapter;
	private Context context;
	/**
	 * 1-based number of the page last requested. It is moved before the request and moved back
	 * when the request fails.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * Whether the server reported items past the current page. The bottom-reached load only runs
	 * while this is true.
	 */
	private boolean hasMore = true;
	/**
	 * The adapter is given this same list instance, so changes made here followed by
	 * notifyDataSetChanged appear on screen.
	 */
	private List<InfoNoticeBean> notices = new ArrayList<>();
	BottomRefreshRecycleView recyclerView;

	SwipeRefreshLayout refreshLayout;


	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		DaggerInfoNoticeComponent.builder()
				.appComponent(appComponent)
				.view(this)
				.build()
				.inject(this);
	}

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_info_notice;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		context = this;
		progressDialog = ProgressDialogs.createBuilder(this).build();
		// The request starts before the adapter exists. Its result is delivered through the
		// main-thread scheduler, so onNext runs after initData has set the adapter.
		loadNotices();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new InfoNoticeAdapter(this, notices);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((adapterView, view, i) -> {
		});
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				loadNotices();
			}
		});
		recyclerView.setRefreshListener(new BottomRefreshRecycleView.RefreshListener() {
			@Override
			public void onRefresh() {
				// Setting refreshing first blocks repeat triggers while a page loads. It also
				// makes loadNotices skip its own setRefreshing call.
				if (hasMore && !refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(true);
					page++;
					loadNotices();
				}
			}
		});
		recyclerView.setAdapter(adapter);

		EventBus.getDefault().post(new InfoNoticeEvent());
	}

	private void loadNotices() {
		// Shows the spinner for loads that did not already set it, such as the first load.
		if (refreshLayout != null && !refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(true);
		}
		UserInfoBean userInfoBean = UserSession.getUserInfo(context);
		ArmsUtils.obtainAppComponentFromContext(context)
				.repositoryManager()
				.obtainRetrofitService(DeviceService.class)
				.getInfoNoticePageBean(userInfoBean.deviceId, page, pageSize)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ErrorHandleSubscriber<InfoNoticeListPageBean>(
								ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()
						) {
							@Override
							public void onNext(InfoNoticeListPageBean data) {
								if (data != null) {
									// A non-zero ret is a server rejection. Its message is shown
									// and page is stepped back, so the next scroll asks for the
									// same page again. Page 1 is never decremented.
									if (data.ret != 0) {
										ArmsUtils.snackbarText(data.message);
										if (page > 1) {
											page--;
										}
									} else {
										if (page == 1) {
											notices.clear();
											adapter.notifyDataSetChanged();
										}
										if (data.data == null || data.data.data == null) {
											ArmsUtils.snackbarText(getString(R.string.no_data));
										} else {
											notices.addAll(data.data.data);
											adapter.notifyDataSetChanged();
											// Example: with total 25 and pageSize 10, hasMore is
											// true after page 2 (25 > 20) and false after page 3
											// (25 is not greater than 30).
											if (data.data.total > page * pageSize) {
												hasMore = true;
											} else {
												hasMore = false;
											}
										}
									}
								}
								// Runs for every response, including a null body, so the spinner
								// stops in each case.
								refreshLayout.setRefreshing(false);
							}

							@Override
							public void onError(Throwable t) {
								super.onError(t);
								// After the base subscriber's error handling, the page counter is
								// stepped back just as for a rejected response.
								if (page > 1) {
									page--;
								}
								refreshLayout.setRefreshing(false);
							}
						}
				);
	}

	@Override
	public void showLoading() {
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	@Override
	public void hideLoading() {
		progressDialog.dismiss();
	}

	@Override
	public void showMessage(@NonNull String message) {

	}
}
