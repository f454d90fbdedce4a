/*
 * Shows the saved geofences in a list and lets the user open, add or delete one. Loading comes
 * from FencePresenter, which returns results through showFences and showFenceDeleted. Tapping an
 * item opens FenceActivity to edit that fence; the Add action opens it with no fence. A long press
 * asks for confirmation before asking the presenter to delete the fence. After any add or edit,
 * the FenceChangedEvent posted by FenceActivity triggers a full reload, so the list does not
 * depend on activity results.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.evdazo.atracking.R;
import com.evdazo.tracking.di.DaggerFenceComponent;
import com.evdazo.tracking.di.FenceComponent;
import com.evdazo.tracking.contract.FenceView;
import com.evdazo.tracking.event.FenceChangedEvent;
import com.evdazo.tracking.util.ProgressDialogs;
import com.evdazo.tracking.mvp.model.bean.FenceBean;
import com.evdazo.tracking.mvp.model.bean.WarningFenceBean;
import com.evdazo.tracking.mvp.presenter.FencePresenter;
import com.evdazo.tracking.mvp.ui.adapter.FenceAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FenceListActivity extends BaseActivity<FencePresenter> implements FenceView,
        View.OnClickListener {
    RecyclerView mRv;
    TextView mRightText;

    private ProgressDialog loadingDialog;
    private FenceAdapter adapter;
    private AlertDialog dialog;

    @Override
    public void showSuccess() {

    }

    @Override
    public void showAddress(String address) {

    }


    @Override
    public void showFences(List<FenceBean> fences) {
        // Clears the adapter's list in place and then adds the new items, so the rows always match
        // the latest load.
        adapter.getData().clear();
        adapter.addData(fences);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showWarningFences(List<WarningFenceBean> fences) {

    }

    @Override

    public void showFenceDeleted(int position) {
        // Removes only the row at the position captured when the delete was confirmed.
        adapter.remove(position);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Built before any presenter call, since showLoading and hideLoading use it.
        loadingDialog = ProgressDialogs.createBuilder(this).build();

        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(R.string.add);
        mRightText.setOnClickListener(this);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FenceAdapter(new ArrayList<FenceBean>());
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                FenceActivity.start(FenceListActivity.this, adapter.getItem(position), null, (byte) 0));
        adapter.setOnItemLongClickListener((quickAdapter, view, position) -> {
            // The dialog receives both the fence and its current row position.
            showDeleteConfirm(adapter.getData().get(position), position);
            return false;
        });

        mPresenter.loadFenceList();
        // Registration comes after the first load request and is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /** FenceActivity posts this after a fence was added or changed. */
    @Subscribe
    public void onFenceChanged(FenceChangedEvent event) {
        // Reloads the whole list for any add or edit, whatever fence changed.
        mPresenter.loadFenceList();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so events posted after this point no longer reach
        // the activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fence_list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the same Dagger component as FenceActivity, with this activity as the view.
        FenceComponent.Builder builder = DaggerFenceComponent.builder();
        builder.appComponent(appComponent);
        builder.view(this);
        builder.build().inject(this);
    }

    @Override
    public void showLoading() {
        // Calls can overlap, so the dialog is only shown if it is not already visible.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                // The intent has no extras, so FenceActivity sees a null fence and page type 0 and
                // adds a new fence.
                startActivityForResult(new Intent(this, FenceActivity.class), 1);
                break;
        }
    }

    private void showDeleteConfirm(FenceBean fence, int position) {

        // The dialog field is assigned before show, so the button lambdas, which run later, can
        // dismiss it.
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.notice).setMessage(String.format(getString(R.string.whether_delete_fence_), fence.name))
                .setPositiveButton(android.R.string.ok, (dialogInterface, which) -> {
                    // The presenter gets the fence id for the request and the row position for the
                    // later removal.
                    mPresenter.deleteFence(fence.id, position);
                    dialog.dismiss();
                }).setNegativeButton(android.R.string.cancel, (dialogInterface, which) -> dialog.dismiss()).create();
        dialog.show();
    }
}
