/*
 * Lists warning fences vertically, as the FenceView for a FencePresenter. On startup it posts an
 * opened event on the default EventBus, builds a progress dialog, asks the presenter to load
 * warning fences and attaches an adapter over a shared list. When results arrive, the list is
 * refilled in place and the adapter is notified. The fence, deletion, success, message and address
 * callbacks do nothing on this screen.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.evdazo.atracking.R;
import com.evdazo.tracking.contract.FenceView;
import com.evdazo.tracking.di.DaggerFenceComponent;
import com.evdazo.tracking.event.WarningFenceListOpenedEvent;
import com.evdazo.tracking.mvp.model.bean.FenceBean;
import com.evdazo.tracking.mvp.model.bean.WarningFenceBean;
import com.evdazo.tracking.mvp.presenter.FencePresenter;
import com.evdazo.tracking.mvp.ui.adapter.WarningFenceAdapter;
import com.evdazo.tracking.util.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WarningFenceListActivity extends BaseActivity<FencePresenter> implements FenceView {

    /**
     * Assigned by WarningFenceListActivity_ViewBinding from the view with id rv.
     */
    RecyclerView mRv;
    private ProgressDialog progressDialog;
    /**
     * The adapter holds this same list object, so its contents are replaced but the field is never
     * reassigned.
     */
    private List<WarningFenceBean> warningFences = new ArrayList<>();
    private WarningFenceAdapter adapter;

    /**
     * Builds the Dagger fence component with this activity as the view, then injects this
     * activity's dependencies.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFenceComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_warning_fence_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().post(new WarningFenceListOpenedEvent());
        progressDialog = ProgressDialogs.createBuilder(this).build();
        mPresenter.loadWarningFences();

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WarningFenceAdapter(this, warningFences);
        mRv.setAdapter(adapter);
    }

    @Override
    public void showFences(List<FenceBean> fences) {

    }

    @Override
    public void showFenceDeleted(int position) {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showWarningFences(List<WarningFenceBean> warningFences) {
        // Clearing and refilling keeps the adapter's reference valid. An empty result leaves an
        // empty list and an empty RecyclerView.
        this.warningFences.clear();
        this.warningFences.addAll(warningFences);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Returns early when the dialog is already visible, so overlapping loading calls show it
        // only once.
        if (progressDialog.isShowing())
            return;
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showAddress(String address) {

    }
}
