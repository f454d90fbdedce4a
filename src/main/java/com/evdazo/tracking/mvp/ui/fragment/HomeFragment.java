/*
 * Home screen for a tracked device: it shows whether the current device is online, enables or
 * disables the action tiles to match, and lists the stored devices in a toggled list. The fragment
 * is injected with its presenter before use, inflates its layout, and then initData wires up the
 * list, loading dialog, refresh gesture and gallery. Presenter callbacks through TrackingView
 * drive the online, offline, no-device and bound-device states. A Handler polls the device state
 * every ten seconds until onDestroy. EventBus device events trigger a reload of the current device
 * and the stored list.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.evdazo.atracking.R;
import com.evdazo.tracking.base.TripleStringBean;
import com.evdazo.tracking.contract.TrackingView;
import com.evdazo.tracking.di.DaggerHomeComponent;
import com.evdazo.tracking.di.provider.HomeModule;
import com.evdazo.tracking.event.DeviceListUpdateEvent;
import com.evdazo.tracking.event.DeviceUnboundEvent;
import com.evdazo.tracking.util.ConnectionManager;
import com.evdazo.tracking.util.PreferenceUtils;
import com.evdazo.tracking.util.ToastUtils;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.mvp.model.bean.DeviceBean;
import com.evdazo.tracking.mvp.presenter.HomePresenter;
import com.evdazo.tracking.mvp.ui.activity.AlbumLocalActivity;
import com.evdazo.tracking.mvp.ui.activity.ScannerActivity;
import com.evdazo.tracking.mvp.ui.adapter.DeviceListAdapter;
import com.evdazo.tracking.mvp.ui.adapter.NewsGalleryAdapter;
import com.evdazo.tracking.mvp.ui.view.AutoPlayGallery;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Implements the TrackingView callbacks that the presenter uses to push device state, loading and
 * navigation back into this screen.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements TrackingView {

    private NewsGalleryAdapter galleryAdapter = null;
    private DeviceListAdapter deviceAdapter;
    private Gson gson = new Gson();

    private Activity activity;

    /**
     * Shared by reference with deviceAdapter, so refills must mutate this same list rather than
     * replace it, or the adapter keeps showing stale rows.
     */
    List<DeviceBean> deviceList;

    @BindView(R.id.ll_monitor)
    LinearLayout mLlMonitor;
    @BindView(R.id.ll_snap_video)
    LinearLayout mLlSnapVideo;
    @BindView(R.id.ll_snap_picture)
    LinearLayout mLlSnapPicture;
    @BindView(R.id.ll_oss_file)
    LinearLayout mLLOssFile;
    @BindView(R.id.ll_car_position)
    LinearLayout mLlCarPostion;
    @BindView(R.id.iv_monitor)
    ImageView mIvMonitor;
    @BindView(R.id.iv_snap_video)
    ImageView mIvSnapVideo;
    @BindView(R.id.iv_snap_picture)
    ImageView mIvSnapPicture;
    @BindView(R.id.iv_oss_file)
    ImageView mIvOssFile;
    @BindView(R.id.iv_car_position)
    ImageView mIvCarPostion;
    @BindView(R.id.tv_monitor)
    TextView mTvMonitor;
    @BindView(R.id.tv_local_album)
    TextView mTvLocalAlbum;
    @BindView(R.id.tv_snap_video)
    TextView mTvSnapVideo;
    @BindView(R.id.tv_snap_capture)
    TextView mTvSnapCapture;
    @BindView(R.id.tv_oss_file)
    TextView mTvOssFile;
    @BindView(R.id.ll_local_album)
    RelativeLayout mLlLocalAlbum;
    @BindView(R.id.ll_car_postion)
    TextView mTvCarPostion;

    @BindView(R.id.tv_info_notice_num)
    TextView mTvInfoNoticeNum;
    @BindView(R.id.iv_local_album)
    ImageView mIvLocalAlbum;
    @BindView(R.id.autoPlayGallery)
    AutoPlayGallery mAutoPlayGallery;
    @BindView(R.id.tv_offline_note)
    TextView mTvOfflineNote;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.iv_right_img)
    ImageView mIvRightImg;
    @BindView(R.id.tv_new_file_num)
    TextView mTvNewFileNum;
    @BindView(R.id.tv_device_now)
    TextView mTvDeviceNow;
    @BindView(R.id.ll_device_bind)
    LinearLayout mllDeviceBind;
    @BindView(R.id.rv_device_list)
    RecyclerView mRvDeviceList;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.row_3)
    LinearLayout mRow3;

    /**
     * Builds the Dagger component with a HomeModule wrapping this view; this fills mPresenter,
     * which every other method relies on.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_home, container, false);
    }

    @Override
    public void showDeviceOffline() {

        // Ends any swipe refresh started by onRefresh, since a state query has answered.
        mRefreshLayout.setRefreshing(false);

        // The offline note is shown only when a signed-in user exists; without a user there is
        // nothing meaningful to call offline.
        if (UserSession.getUserInfo(activity) != null)
            mTvOfflineNote.setVisibility(View.VISIBLE);
        else
            mTvOfflineNote.setVisibility(View.GONE);

        // Disables both the tile containers and their icons so the tiles look greyed out and
        // ignore clicks.
        mIvBack.setImageResource(R.mipmap.ic_offline);
        mLlSnapVideo.setEnabled(false);
        mLlSnapPicture.setEnabled(false);
        mLlMonitor.setEnabled(false);
        mLlCarPostion.setEnabled(false);

        mIvSnapPicture.setEnabled(false);
        mIvSnapVideo.setEnabled(false);
        mIvMonitor.setEnabled(false);
        mIvCarPostion.setEnabled(false);
    }


    /**
     * Used when no device is bound: the tiles are greyed out like the offline state, and the scan
     * button replaces the bound-device label.
     */
    @Override
    public void showNoDevice() {
        mIvBack.setImageResource(R.mipmap.ic_offline);
        mIvSnapPicture.setEnabled(false);
        mIvSnapVideo.setEnabled(false);
        mIvMonitor.setEnabled(false);
        mIvCarPostion.setEnabled(false);
        mLlSnapVideo.setEnabled(false);
        mLlSnapPicture.setEnabled(false);
        mLlMonitor.setEnabled(false);
        mLlCarPostion.setEnabled(false);
        mLlMonitor.setEnabled(false);

        // Hides the device selector and shows the scan icon, which is the reverse of what
        // showBoundDevice does.
        mllDeviceBind.setVisibility(View.GONE);
        mIvRightImg.setVisibility(View.VISIBLE);
        mPresenter.notifyViewError();
        mTvOfflineNote.setVisibility(View.GONE);

    }

    /**
     * Shows at most the last six characters of the id, for example "ABC1234567" becomes "234567"
     * and is shown as "Device_234567"; ids of six or fewer characters are shown whole.
     */
    @Override
    public void showBoundDevice(String deviceStr) {
        mllDeviceBind.setVisibility(View.VISIBLE);
        mIvRightImg.setVisibility(View.GONE);

        if (deviceStr.length() > 6)
            deviceStr = deviceStr.substring(deviceStr.length() - 6);

        deviceStr = "Device_" + deviceStr;
        mTvDeviceNow.setText(deviceStr);
    }

    /**
     * Re-enables every tile that showDeviceOffline disabled and clears the offline note.
     */
    @Override
    public void showDeviceOnline() {
        mRefreshLayout.setRefreshing(false);
        mTvOfflineNote.setVisibility(View.GONE);
        mIvBack.setImageResource(R.mipmap.ic_online);
        mLlSnapVideo.setEnabled(true);
        mLlSnapPicture.setEnabled(true);
        mLlMonitor.setEnabled(true);
        mLlCarPostion.setEnabled(true);
        mLlMonitor.setEnabled(true);

        mIvSnapPicture.setEnabled(true);
        mIvSnapVideo.setEnabled(true);
        mIvMonitor.setEnabled(true);
        mIvMonitor.setEnabled(true);
        mIvCarPostion.setEnabled(true);

        // Monitor controls are enabled again only when both the stored did and init string are
        // non-empty.
        String did = PreferenceUtils.getString("key_did", "");
        String initString = PreferenceUtils.getString("key_initstring", "");
        if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(initString)) {
            mIvMonitor.setEnabled(true);
            mTvMonitor.setEnabled(true);
        }
    }


    /**
     * Runs after the view is inflated and bound; it must finish before showLoading or hideLoading
     * are called, because it creates loadingDialog.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mToolbarTitle.setText(R.string.Home);

        // The cloud file tile starts disabled, and no code here enables it again.
        mLLOssFile.setEnabled(false);
        mIvRightImg.setBackgroundResource(R.mipmap.scan_normal);


        // The device list is kept in preferences as a JSON array of DeviceBean; an empty string
        // means no saved list, which leaves the list empty.
        String deviceListStr = PreferenceUtils.getString("key_device_list", "");
        deviceList = new ArrayList<DeviceBean>();
        if (!TextUtils.isEmpty(deviceListStr)) {

            // A TypeToken is needed so Gson keeps the generic element type and builds DeviceBean
            // objects rather than maps.
            Type type = new TypeToken<List<DeviceBean>>() {
            }.getType();
            List<DeviceBean> devices = gson.fromJson(deviceListStr, type);
            deviceList.addAll(devices);

        }


        mRvDeviceList.setLayoutManager(new LinearLayoutManager(activity));
        deviceAdapter = new DeviceListAdapter(deviceList);
        mRvDeviceList.setAdapter(deviceAdapter);


        // An indeterminate progress dialog that is reused by showLoading and hideLoading.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.content(R.string.please_later);
        builder.progress(true, 0);
        loadingDialog = builder.build();

        // Devices of type 0 go through openScannerIfLoggedIn. Any other type is bound by its station id.
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Looks the bean up in the adapter's own data at click time, so the row matches what
            // is currently displayed.
            DeviceBean bean = deviceAdapter.getData().get(position);
            if (bean.getDeviceType() == 0) {
                mPresenter.openScannerIfLoggedIn();
            } else {
                mPresenter.bindDevice(bean.getStationId());
            }
        });
        // A swipe asks the presenter for device state; the online and offline callbacks stop the
        // spinner.
        this.mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.queryDeviceState();
            }
        });
        //初始化广告栏
        initGallery();


        // Starts in the offline state so no tile is usable until the first state query reports the
        // device online.
        showDeviceOffline();
        mPresenter.initMonitorControl();
        mPresenter.loadDevice();
        // Starts polling right away; the first query is sent without delay and later ones follow
        // every ten seconds.
        startQueryLoop();
        // Registered last and unregistered in onDestroy, so events only reach a fully set-up
        // fragment.
        EventBus.getDefault().register(this);
    }

    /** Posted after a bind, a switch or a sign-in: shows the current device and refreshes the stored list. */
    @Subscribe
    public void onDeviceListUpdate(DeviceListUpdateEvent event) {
        // loadDevice refreshes the current device view, and loadDeviceList refreshes the stored
        // list that the device selector later reads.
        mPresenter.loadDevice();
        mPresenter.loadDeviceList();
    }

    /** Posted after the current device was deleted in the device list. */
    @Subscribe
    public void onDeviceUnbound(DeviceUnboundEvent event) {
        // Unbinding is handled the same way as any list update; the event object itself is not
        // used.
        onDeviceListUpdate(null);
    }


    /**
     * Built in initData and reused for every loading cycle rather than recreated.
     */
    private MaterialDialog loadingDialog;


    /**
     * Fills the gallery slots 0 to 2 from locally saved files; a slot whose file cannot be read is
     * left untouched.
     */
    private void initGallery() {
        //创建广告栏实例
        galleryAdapter = new NewsGalleryAdapter(activity);
        mAutoPlayGallery.setAdapter(galleryAdapter);

        //依次读取 advdata0..2 并放入对应位置
        for (int i = 0; i < 3; i++) {
            loadAdvData(i);
        }
    }

    private void loadAdvData(int itemNb) {
        TripleStringBean newsData = readAdvData(itemNb);
        // A missing or unreadable file yields null, and that slot is skipped instead of being
        // cleared.
        if (newsData != null && galleryAdapter != null)
            galleryAdapter.setItem(newsData, itemNb);
    }

    /**
     * Reads one serialized TripleStringBean from the app-private file "advdata" plus the index,
     * for example "advdata2"; it returns null on any IO or class-loading failure, including a
     * missing file.
     */
    private TripleStringBean readAdvData(int itemNb) {
        FileInputStream reader = null;
        ObjectInputStream objReader = null;
        try {
            reader = activity.openFileInput("advdata" + itemNb);
            objReader = new ObjectInputStream(reader);
            // The cast assumes the file was written with a serialized TripleStringBean; any other
            // stored type would throw here.
            return (TripleStringBean) objReader.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (objReader != null) {
                try {
                    objReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Depends on loadingDialog having been built in initData.
     */
    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Shows presenter messages in a snackbar instead of a toast.
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * Lets the presenter start screens without holding a Context itself.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Clears the text as well as hiding the badge, so an old count does not reappear if it is
     * shown again.
     */
    @Override
    public void hideInfoNoticeNum() {
        mTvInfoNoticeNum.setText("");
        mTvInfoNoticeNum.setVisibility(View.GONE);

    }

    @Override
    public void onError() {

    }

    /**
     * Asks for camera permission each time; the scanner opens only after the user grants it, and
     * otherwise a toast names the missing permission.
     */
    @Override
    public void openScanner() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(activity, ScannerActivity.class);
                            // Request code 1 ties the scanner result back to the case in
                            // onActivityResult.
                            startActivityForResult(intent, 1);
                        } else {
                            ToastUtils.showToast(activity, getString(R.string.permission_checkmessage, "Camera"));
                        }
                    }
                });
    }

    @Override
    public void killMyself() {

    }

    /**
     * Creates a fragment with no arguments; all state comes from preferences and the presenter.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Only successful results for request 1, the scanner, are handled; other codes and cancelled
     * results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // The scanner returns the scanned device id in the "result" extra; an
                        // empty or missing value is dropped without binding.
                        String result = data.getStringExtra("result");
                        if (!TextUtils.isEmpty(result)) {
                            Timber.d("deviceId = " + result);

                            mPresenter.requestBindDevice(result);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Keeps the host Activity as the Context used for dialogs, adapters, intents and file reads
     * throughout this fragment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        new RxPermissions((FragmentActivity) activity);
    }

    /**
     * One handler for all home tiles, sorted by view id.
     */
    @OnClick({R.id.ll_monitor, R.id.ll_snap_picture, R.id.ll_snap_video, R.id.ll_oss_file,
            R.id.ll_car_position, R.id.rl_info_notice, R.id.right_img, R.id.rl_local_album, R.id.ll_home_traveling_track,
            R.id.ll_device_bind, R.id.ll_device_contrl})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            //查看本地相册
            case R.id.rl_local_album:
                // Opening the local album clears the new-file badge.
                mTvNewFileNum.setText("");
                mTvNewFileNum.setVisibility(View.GONE);
                startActivity(new Intent(activity, AlbumLocalActivity.class));
                break;
            //轨迹
            case R.id.ll_home_traveling_track:
                mPresenter.openCarTrack();
                break;
            //文件云相册
            case R.id.ll_oss_file:
                mPresenter.openFileList();
                break;
            // Picture and video capture both use startCapture, with tag 1 for a picture and tag 2
            // for a video.
            case R.id.ll_snap_picture:
                Timber.tag(TAG).d("snapPicture");
                startCapture(1);
                break;
            case R.id.ll_snap_video:
                Timber.tag(TAG).d("snapVideo");
                startCapture(2);
                break;
            case R.id.ll_monitor:
                mPresenter.openMonitor();
                break;
            case R.id.ll_car_position:
                mPresenter.openCarPosition();
                break;

            //列表消息中心
            case R.id.rl_info_notice:
                mPresenter.openInfoNotice();
                break;

            // The toolbar scan icon goes through the presenter, so the sign-in check runs before
            // the scanner can open.
            case R.id.right_img:
                mPresenter.openScannerIfLoggedIn();
                break;
            // Reloads the stored list before each toggle, so the selector shows devices saved
            // since the last open.
            case R.id.ll_device_bind:
                String deviceListStr = PreferenceUtils.getString("key_device_list", "");
                // Clears and refills the same list object the adapter holds, then notifies it.
                deviceList.clear();
                if (!TextUtils.isEmpty(deviceListStr)) {
                    Type type = new TypeToken<List<DeviceBean>>() {
                    }.getType();
                    List<DeviceBean> devices = gson.fromJson(deviceListStr, type);
                    deviceList.addAll(devices);

                }
                deviceAdapter.notifyDataSetChanged();
                // Toggles the list between shown and hidden; onResume always starts it hidden.
                mRvDeviceList.setVisibility(mRvDeviceList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_device_contrl:
                mPresenter.openDeviceControl();
                break;
        }


    }

    /**
     * Tag 1 takes a snapshot with camera 0. Any other tag starts a video recording.
     */
    private void startCapture(int tag) {
        // Both capture paths use camera index 0.
        if (tag == 1) {
            mPresenter.snapPicture(0);
        } else {
            mPresenter.snapVideo(0);
        }
    }


    /**
     * Removing any pending message first keeps a second call from starting a parallel polling
     * chain.
     */
    public void startQueryLoop() {
        handler.removeMessages(3);
        handler.sendEmptyMessage(3);
    }

    /**
     * 每 10 秒查询一次设备状态
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 3 is used; it queries the state and then schedules itself again,
            // so the loop keeps running until message 3 is removed.
            if (msg.what == 3) {
                mPresenter.queryDeviceState();
                handler.sendEmptyMessageDelayed(3, 10000);
            }

        }
    };


    /**
     * Hides the device selector each time the screen returns and sets ConnectionManager's enabled
     * state to false for this context.
     */
    @Override
    public void onResume() {
        super.onResume();

        mRvDeviceList.setVisibility(View.GONE);
        ConnectionManager.getInstance().setEnabled(getContext(), false);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stops the gallery, the polling loop and the EventBus subscription before teardown, so no
     * queued message or event reaches the presenter after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (mAutoPlayGallery != null)
            mAutoPlayGallery.release();
        handler.removeMessages(3);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
