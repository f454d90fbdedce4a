/*
 * Lists the user's devices and lets the user add or delete one. On start it fills a RecyclerView
 * through DeviceAdapter, asks the DevicePresenter for the list and registers on EventBus so any
 * DeviceListUpdateEvent reloads it. The "add device" text asks the presenter for camera
 * permission. openScanner starts ScannerActivity with request code 1, and its scanned result
 * becomes a bind call. Deleting goes through a confirmation dialog; the presenter then calls
 * removeDevice with the row position.
 */
package com.evdazo.tracking.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evdazo.atracking.R;
import com.evdazo.tracking.contract.DeviceListView;
import com.evdazo.tracking.di.DaggerDeviceListComponent;
import com.evdazo.tracking.di.DeviceListComponent;
import com.evdazo.tracking.event.DeviceListUpdateEvent;
import com.evdazo.tracking.mvp.model.bean.DeviceBean;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.presenter.DevicePresenter;
import com.evdazo.tracking.mvp.ui.adapter.DeviceAdapter;
import com.evdazo.tracking.util.ProgressDialogs;
import com.evdazo.tracking.util.ToastUtils;
import com.evdazo.tracking.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class DeviceListActivity extends BaseActivity<DevicePresenter> implements DeviceListView, View.OnClickListener {


    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Starts with an empty list; showDeviceList swaps its contents on each load.
     */
    private DeviceAdapter deviceAdapter;
    /**
     * Created in initData and handed to the presenter through getRxPermissions.
     */
    private RxPermissions rxPermissions;
    /**
     * Held in a field so both dialog buttons can dismiss the dialog they belong to.
     */
    private AlertDialog deleteDialog;


    /**
     * Returns the layout resource, which BaseActivity inflates before initData runs.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_device_list;
    }


    /**
     * Confirms before deleting a device. It sends "1" when the device is the one stored
     * in the current session, otherwise "0". The row position is passed along with the id.
     */
    private void showDeleteDialog(DeviceBean deviceBean, int position) {
        deleteDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.notice)
                .setMessage(String.format(getString(R.string.whether_delete_fence_), deviceBean.getStationId() == null ? "" : (deviceBean.getStationId())))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    UserInfoBean userInfoBean = UserSession.getUserInfo(DeviceListActivity.this);
                    String cancelBind = "0";
                    // Example: stationId "A1" with session deviceId "A1" sends "1"; stationId "A1"
                    // with deviceId "B2", or a null stationId, sends "0".
                    if (deviceBean.getStationId() != null && deviceBean.getStationId().equals(userInfoBean.deviceId)) cancelBind = "1";
                    mPresenter.deleteDevice(deviceBean.getStationId(), cancelBind, position);
                    deleteDialog.dismiss();
                }).setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    deleteDialog.dismiss();
                }).create();
        deleteDialog.show();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ProgressDialogs.createBuilder(this).build();
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(R.string.add_device);
        rxPermissions = new RxPermissions(this);

        mRightText.setOnClickListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));

        // The adapter owns the list shown on screen; removeDevice and showDeviceList both change
        // it in place.
        deviceAdapter = new DeviceAdapter(new ArrayList<>());
        mRv.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_delete_device) {
                // The click position indexes the adapter's current data, so that position is the
                // one the presenter later passes back to removeDevice.
                showDeleteDialog(deviceAdapter.getData().get(position), position);
            }  else if (id == R.id.btn_renew) {
                ToastUtils.showToast(this, getString(R.string.under_development));
            }
        });
        // The first load is requested before registering on EventBus; from then on, each
        // DeviceListUpdateEvent triggers a full reload.
        mPresenter.loadDeviceList();
        EventBus.getDefault().register(this);
    }

    /** Posted after a device was bound, here or on another screen. */
    @Subscribe
    public void onDeviceListUpdate(DeviceListUpdateEvent event) {
        // Reloads the whole list instead of adding just the new device.
        mPresenter.loadDeviceList();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the bus from delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.right_text) {
            // Only the "add device" text is wired to this listener, and the presenter gets the
            // permission helper through getRxPermissions.
            mPresenter.requestCameraPermission();
        }
    }

    @Override
    public void removeDevice(int position) {
        deviceAdapter.remove(position);
    }

    @Override
    public void openScanner() {
        // Request code 1 is the value onActivityResult matches to read the scanned id.
        startActivityForResult(new Intent(this, ScannerActivity.class), 1);
    }

    @Override
    public void showDeviceList(List<DeviceBean> deviceBeanList) {
        // Clearing and refilling the adapter's own list, then notifying once, replaces every row;
        // an empty list leaves the screen empty.
        deviceAdapter.getData().clear();
        deviceAdapter.addData(deviceBeanList);
        deviceAdapter.notifyDataSetChanged();
    }


    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or any other non-OK result is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                if (data != null) {
                    String result = data.getStringExtra("result");
                    // Only a non-empty "result" extra is sent to bindDeviceById; a missing or
                    // empty one does nothing.
                    if (!TextUtils.isEmpty(result)) {
                        Timber.d("deviceId = " + result);
                        mPresenter.bindDeviceById(result);
                    }
                }
                break;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with the app component and this view, then injects
        // mPresenter, which every other method depends on.
        DeviceListComponent.Builder builder = DaggerDeviceListComponent.builder();
        builder.setAppComponent(appComponent);
        builder.view(this);
        builder.build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }
}
