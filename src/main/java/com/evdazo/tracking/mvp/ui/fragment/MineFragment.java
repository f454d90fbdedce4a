/*
 * Shows the signed-in user's profile screen: name and round avatar, a shortened device label, the
 * stored video capture duration, and rows that open other screens or call the presenter. The user
 * comes from UserSession and is re-read in initData, on each resume and on every
 * AttentionChangedEvent, so the views follow changes made elsewhere. Device binding is a round
 * trip: openScanner starts ScannerActivity with request code 1, and onActivityResult hands the
 * returned id to the presenter. The host activity captured in onAttach is the context for all of
 * these steps.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evdazo.atracking.R;
import com.evdazo.tracking.contract.BindView;
import com.evdazo.tracking.di.DaggerMineComponent;
import com.evdazo.tracking.di.provider.MineModule;
import com.evdazo.tracking.event.AttentionChangedEvent;
import com.evdazo.tracking.app.imageloader.ImageRequest;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.presenter.MinePresenter;
import com.evdazo.tracking.mvp.ui.activity.AboutActivity;
import com.evdazo.tracking.mvp.ui.activity.CollisionLogActivity;
import com.evdazo.tracking.mvp.ui.activity.DeviceListActivity;
import com.evdazo.tracking.mvp.ui.activity.MySharedActivity;
import com.evdazo.tracking.mvp.ui.activity.ScannerActivity;
import com.evdazo.tracking.mvp.ui.activity.ServicePackageActivity;
import com.evdazo.tracking.mvp.ui.activity.UserInfoActivity;
import com.evdazo.tracking.mvp.ui.activity.WarningFenceListActivity;
import com.evdazo.tracking.util.PreferenceUtils;
import com.evdazo.tracking.util.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.QBadgeView;
import timber.log.Timber;

/**
 * The view fields below are filled and cleared by MineFragment_ViewBinding, so they are null
 * before binding and after unbind.
 */
public class MineFragment extends BaseFragment<MinePresenter> implements BindView {

    ImageView mIvProfile;
    TextView mTvUsername;
    RelativeLayout mRlTrack;
    RelativeLayout mRlBindDevice;
    LinearLayout mLlFenceInfo;
    LinearLayout mLlCollisionLog;
    TextView mTvDeviceId;
    TextView mTvVideoCaptureTime;
    IRepositoryManager repositoryManager;
    ImageLoader imageLoader;

    /**
     * Both are set in onAttach and stay null until the fragment is attached.
     */
    private RxPermissions rxPermissions;
    private Activity activity;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Registers with EventBus before the user check, so events still arrive when no user is stored
     * yet. With no user, the name, avatar, badges and capture time are left unset. onDestroy
     * balances this registration.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        UserInfoBean userInfoBean = UserSession.getUserInfo(activity);
        if (userInfoBean == null) {
            return;
        }
        showUser(userInfoBean);
        // Badge views attach to the fence and collision rows with zero offset; no count is set on
        // them here.
        new QBadgeView(activity).bindTarget(mLlFenceInfo).setGravityOffset(0.0F, 0.0F, true);
        new QBadgeView(activity).bindTarget(mLlCollisionLog).setGravityOffset(0.0F, 0.0F, true);
        // The default of 10 gives "10s" when no duration was ever chosen; showVideoCaptureDialog
        // writes the same key.
        mTvVideoCaptureTime.setText(PreferenceUtils.getInt("KEY_SNAP_VIDEO_TIME", 10) + "s");
    }

    /**
     * The portrait loads as a circle into mIvProfile, with the log_head placeholder shown until it
     * arrives.
     */
    private void showUser(UserInfoBean userInfoBean) {
        mTvUsername.setText(userInfoBean.nickName);
        imageLoader.loadImage(activity, ImageRequest.builder()
                .isCircle(true)
                .url(userInfoBean.portrait)
                .placeholder(R.mipmap.log_head)
                .imageView(mIvProfile)
                .build());
    }

    /** Posted after sign-in, binding or a profile save. */
    @Subscribe
    public void onAttentionChanged(AttentionChangedEvent event) {
        // EventBus's default posting mode calls this on the poster's thread, and the method writes
        // to views, so events must be posted from the main thread. The device label is refreshed
        // even when no user is stored, but showDeviceLabel then returns at once.
        UserInfoBean userInfoBean = UserSession.getUserInfo(activity);
        if (userInfoBean != null) {
            showUser(userInfoBean);
        }
        showDeviceLabel();
    }

    /**
     * Unregisters before the base teardown so no event reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * Builds the Dagger component with a MineModule wrapping this fragment as the view, then
     * injects this fragment's dependencies, including the presenter that the click handlers call.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMineComponent
                .builder()
                .appComponent(appComponent)
                .mineModule(new MineModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Throws NullPointerException on a null message before showing the snackbar.
     */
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
     * Only request code 1 is handled, which matches openScanner. A cancelled scan, missing data or
     * an empty "result" extra binds nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            if (data != null) {
                String deviceId = data.getStringExtra("result");
                if (!TextUtils.isEmpty(deviceId)) {
                    mPresenter.bindDevice(deviceId);
                    Timber.d("deviceId = " + deviceId);
                }
            }
        }
    }

    /**
     * The request code 1 used here must equal the one checked in onActivityResult, or scan results
     * are dropped.
     */
    @Override
    public void openScanner() {
        Intent intent = new Intent(activity, ScannerActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Returns the instance built in onAttach, so it is null if called before the fragment is
     * attached.
     */
    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }


    /**
     * Re-reads the device label on each resume, so a device bound or changed in another screen
     * shows when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        showDeviceLabel();
    }

    /**
     * Keeps the label in step with the stored device id; an empty id clears the text. Example: the
     * 12-character id "ABCDEF123456" takes substring(6) and shows "Device_123456", while "12345"
     * is short enough to show whole as "Device_12345".
     */
    private void showDeviceLabel() {
        UserInfoBean userInfoBean = UserSession.getUserInfo(activity);
        if (userInfoBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(userInfoBean.deviceId)) {
            String deviceId;
            // Only the last six characters of a long device id are shown
            if (userInfoBean.deviceId.length() > 6) {
                deviceId = "Device_" + userInfoBean.deviceId.substring(userInfoBean.deviceId.length() - 6);
            } else {
                deviceId = "Device_" + userInfoBean.deviceId;
            }
            mTvDeviceId.setText(deviceId);
        } else {
            mTvDeviceId.setText("");
        }
    }

    public void onTrackClick() {
        mPresenter.openCarTrack();
    }

    /**
     * Preselects the list entry whose text equals the stored seconds, so the array entries must be
     * plain integers that Integer.parseInt can read. If no entry matches, selectedCapture stays at
     * captures.length, one past the last entry.
     */
    private void showVideoCaptureDialog() {
        int seconds = PreferenceUtils.getInt("KEY_SNAP_VIDEO_TIME", 10);
        String[] captures = getResources().getStringArray(R.array.video_capture_duration);
        int selectedCapture = captures.length;
        for (int i = 0; i < captures.length; i++) {
            if (captures[i].equals(String.valueOf(seconds))) {
                selectedCapture = i;
                break;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.video_capture_duration));
        // On a pick, the value is saved, the label is updated in the same "Ns" form that initData
        // uses, and the dialog closes.
        builder.setSingleChoiceItems(R.array.video_capture_duration, selectedCapture, ((dialog, which) -> {
            PreferenceUtils.putInt("KEY_SNAP_VIDEO_TIME", Integer.parseInt(captures[which]));
            mTvVideoCaptureTime.setText(captures[which] + "s");
            dialog.dismiss();
        }));
        builder.create().show();
    }

    public void onProfileClick() {
        UserSession.launch(activity, UserInfoActivity.class);
    }

    public void onBindDeviceClick() {
        UserSession.launch(activity, DeviceListActivity.class);
    }

    /**
     * The host must be a FragmentActivity, or the cast throws ClassCastException. Every other
     * method uses the stored activity as its context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rxPermissions = new RxPermissions((FragmentActivity) activity);
        this.activity = activity;
    }

    /**
     * Handlers that launch through UserSession or the presenter return at once. Only the about and
     * service package rows set an intent for the shared startActivity at the end. The capture
     * duration row only opens its dialog and leaves intent null, and an id with no case does
     * nothing.
     */
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_my_share:
                UserSession.launch(activity, MySharedActivity.class);
                return;
            case R.id.rl_electronic_fence:
                mPresenter.openFenceList();
                return;
            case R.id.rl_fence_info:
                UserSession.launch(activity, WarningFenceListActivity.class);
                return;
            case R.id.rl_about:
                intent = new Intent(activity, AboutActivity.class);
                break;
            case R.id.rl_collision_log:
                // The collision log needs a bound device; with no user or an empty device id, a
                // no_device snackbar shows instead.
                UserInfoBean userInfoBean = UserSession.getUserInfo(activity);
                if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.deviceId)) {
                    showMessage(activity.getString(R.string.no_device));
                    return;
                }
                UserSession.launch(activity, CollisionLogActivity.class);
                return;
            case R.id.rl_service_package:
                intent = new Intent(activity, ServicePackageActivity.class);
                break;
            case R.id.rl_video_capture_duration:
                showVideoCaptureDialog();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
