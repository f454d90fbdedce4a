/*
 * Drives a home screen's device actions. Each entry point reads the signed-in user from
 * UserSession afresh and sends anyone without a session to ThirdLoginActivity, and
 * device-dependent actions also check for a bound deviceId. Server calls go through
 * DeviceControlModel: they subscribe on the io scheduler, deliver on the main thread and are bound
 * to the view's lifecycle, and most report failures through the injected RxErrorHandler by way of
 * ErrorHandleSubscriber. Results update the view, static fields in Constant, preference keys and
 * the cached user JSON. A successful bind also posts EventBus events so that listeners reload.
 * onDestroy nulls application, so none of these methods may run after it.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.jess.arms.base.App;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.Constant;
import com.evdazo.tracking.app.LoginManger;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.contract.DeviceControlModel;
import com.evdazo.tracking.contract.TrackingView;
import com.evdazo.tracking.event.AttentionChangedEvent;
import com.evdazo.tracking.event.DeviceListUpdateEvent;
import com.evdazo.tracking.event.LogoutEvent;
import com.evdazo.tracking.mvp.model.DeviceModel;
import com.evdazo.tracking.mvp.model.DeviceModelMembersInjector;
import com.evdazo.tracking.presenter.DelegatingMonitorControl;
import com.evdazo.tracking.presenter.MonitorEntryPresenter;
import com.evdazo.tracking.util.PreferenceUtils;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.mvp.model.bean.BindDevicePageBean;
import com.evdazo.tracking.mvp.model.bean.DeviceListPageBean;
import com.evdazo.tracking.mvp.model.bean.DeviceStatePageBean;
import com.evdazo.tracking.mvp.model.bean.RtmAccount;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.activity.CarPostionActivity;
import com.evdazo.tracking.mvp.ui.activity.CarTrackActivity;
import com.evdazo.tracking.mvp.ui.activity.DeviceContrlActivity;
import com.evdazo.tracking.mvp.ui.activity.InfoNoticeActivity;
import com.evdazo.tracking.mvp.ui.activity.OssFileListActivity;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

@FragmentScope
public class HomePresenter extends BasePresenter<DeviceControlModel, TrackingView> {

    /**
     * Filled by field injection after the constructor runs. It is handed to every
     * ErrorHandleSubscriber here and to the MonitorEntryPresenter delegate, and it is set to null
     * in onDestroy.
     */
    @Inject
    RxErrorHandler errorHandler;
    /**
     * Serves as the context for every Intent, string lookup and UserSession read in this class; it
     * becomes null in onDestroy.
     */
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * This stays null until initMonitorControl runs. queryDeviceState skips its request while it
     * is null, and openMonitor's callbacks call it directly, so initMonitorControl must run before
     * openMonitor.
     */
    private DelegatingMonitorControl liveController;

    /**
     * Dagger supplies the model and view, which BasePresenter keeps as mModel and mRootView for
     * every method below.
     */
    @Inject
    public HomePresenter(DeviceControlModel model, TrackingView rootView) {
        super(model, rootView);
    }

    /**
     * Loading is shown and hidden around a synchronous launch. Unlike the other open methods, it
     * makes no session check.
     */
    public void openCarPosition() {
        mRootView.showLoading();
        mRootView.launchActivity(new Intent(application, CarPostionActivity.class));
        mRootView.hideLoading();
    }

    /**
     * Signed-in users get the scanner; anyone else is sent to ThirdLoginActivity.
     */
    public void openScannerIfLoggedIn() {
        UserInfoBean userInfoBean = UserSession.getUserInfo(application);
        if (userInfoBean != null) {
            mRootView.openScanner();
        } else {
            mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
        }
    }

    /**
     * Only a session is required here, so a session with an empty deviceId still opens
     * DeviceContrlActivity.
     */
    public void openDeviceControl() {
        UserInfoBean userInfoBean = UserSession.getUserInfo(application);
        if (userInfoBean != null) {
            mRootView.launchActivity(new Intent(application, DeviceContrlActivity.class));
        } else {
            mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
        }
    }

    /**
     * A missing session or an empty deviceId shows the no-device state and sends no request. With
     * a device, the view shows it first, and queryDeviceState then asks for its online state; that
     * query does nothing while liveController is still null.
     */
    public void loadDevice() {
        UserInfoBean userInfoBean = UserSession.getUserInfo(application);
        if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.deviceId)) {
            mRootView.showNoDevice();
        } else {
            mRootView.showBoundDevice(userInfoBean.deviceId);
            queryDeviceState();
        }
    }

    /**
     * Refreshes key_device_list, which the device drop-down reads, from the same request and in
     * the same way as the device list screen.
     */
    public void loadDeviceList() {
        // DeviceModel is not injected into this presenter. It is built from the app component's
        // repository manager, and its application is set through DeviceModelMembersInjector before
        // fetchDeviceList is called.
        DeviceModel deviceModel = new DeviceModel(((App) application).getAppComponent().repositoryManager());
        DeviceModelMembersInjector.injectApplication(deviceModel, application);
        deviceModel.fetchDeviceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceListPageBean>(errorHandler) {
                    @Override
                    public void onNext(DeviceListPageBean bean) {
                        // Only a successful, non-empty list is saved. A ret of 0 with an empty
                        // list, a non-zero ret, or an error all leave the stored list untouched.
                        if (bean.ret == 0 && bean.data != null && bean.data.size() > 0) {
                            DevicePresenter.saveDeviceList(application, bean.data);
                        }
                    }
                });
    }

    /**
     * Builds the controller that queryDeviceState and openMonitor depend on. Calling it again
     * replaces the previous controller and its delegate.
     */
    public void initMonitorControl() {
        PreferenceUtils.getInt("key_live_type", 0);
        // Each call makes a new DelegatingMonitorControl, whose MonitorEntryPresenter delegate
        // shares this presenter's view, model, application and error handler.
        liveController = new DelegatingMonitorControl();
        liveController.setDelegate(new MonitorEntryPresenter(mRootView, mModel, application, errorHandler));
    }

    /**
     * 查询设备状态 设备在线与否
     */
    public void queryDeviceState() {
        // Nothing is sent, and the view keeps its current state, when liveController is null,
        // there is no session, or the deviceId is empty.
        UserInfoBean userInfoBean = UserSession.getUserInfo(application);
        Timber.tag(HomePresenter.class.getSimpleName()).d("=======>queryDeviceState");
        if (liveController != null && userInfoBean != null && !TextUtils.isEmpty(userInfoBean.deviceId)) {
            mModel.fetchDeviceState(userInfoBean.deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Observer<DeviceStatePageBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(DeviceStatePageBean deviceStatePageBean) {
                            if (deviceStatePageBean.ret == 0) {
                                // Only the exact string "Y" counts as online; any other value,
                                // including null, is treated as offline. Constant.isOnline is
                                // static, so it holds only the latest result for the whole
                                // process.
                                if ("Y".equals(deviceStatePageBean.data.isOnline)) {
                                    mRootView.showDeviceOnline();
                                    Constant.isOnline = true;

                                } else {//离线
                                    mRootView.showDeviceOffline();
                                    Constant.isOnline = false;
                                }
                            } else if (deviceStatePageBean.ret == 401) {
                                LoginManger.logOut(application);
                                EventBus.getDefault().post(new LogoutEvent());
                            } else {
                                mRootView.showDeviceOffline();
                                Constant.isOnline = false;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            mRootView.showDeviceOffline();
                            Constant.isOnline = false;
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    public void openMonitor() {
        UserInfoBean userInfoBean = UserSession.getUserInfo(application);
        Timber.tag(TAG).d("openMonitor device==>");
        if (userInfoBean == null) {
            mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
        } else {
            mRootView.showLoading();
            // Only a missing session is checked, so an empty deviceId is still sent. The io
            // subscribeOn sits nearest the source and so runs the request. The later mainThread
            // subscribeOn runs doOnSubscribe, so loading is shown on the main thread.
            mModel.remoteWakeup(userInfoBean.deviceId)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> mRootView.showLoading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BasePageBean>(errorHandler) {
                        @Override
                        public void onNext(BasePageBean basePageBean) {
                            mRootView.hideLoading();
                            // The controller opens monitoring once the wake-up answers ret 0. Any
                            // non-zero ret just shows a message.
                            if (basePageBean.ret == 0) {
                                liveController.openMonitoring();
                                return;
                            }
                            String msg = basePageBean.message;
                            // Only 10203 is replaced, by the command_failed string. Any other
                            // non-zero ret shows the server's text as it is; for example, a ret of
                            // 10202 here shows basePageBean.message.
                            switch (basePageBean.ret) {
                                case 10203:
                                    msg = application.getString(R.string.command_failed);
                                    break;

                            }
                            ArmsUtils.snackbarText(msg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Errors also go on to monitoring, after the error handler's own
                            // reporting in super.
                            liveController.openMonitoring();
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * This has three outcomes: no session opens login, a session without a deviceId shows
     * bind_device_first, and otherwise OssFileListActivity opens.
     */
    public void openFileList() {
        UserInfoBean userInfoBean = UserSession.getUserInfo(application);
        if (userInfoBean == null) {
            mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
        } else {
            if (TextUtils.isEmpty(userInfoBean.deviceId)) {
                mRootView.showMessage(application.getString(R.string.bind_device_first));
            } else {
                mRootView.launchActivity(new Intent(application, OssFileListActivity.class));
            }
        }
    }

    /**
     * 跟踪轨迹
     */
    public void openCarTrack() {
        // With a session but no device, the scanner opens instead of tracking.
        UserInfoBean userInfoBean = UserSession.getUserInfo(application);
        if (userInfoBean != null) {
            if (TextUtils.isEmpty(userInfoBean.deviceId)) {
                mRootView.openScanner();
            } else {
                mRootView.launchActivity(new Intent(application, CarTrackActivity.class));
            }
        } else {
            mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
        }
    }

    /**
     * 信息公告
     */
    public void openInfoNotice() {
        // This has the same three outcomes as openFileList, except that the last one opens
        // InfoNoticeActivity.
        UserInfoBean userInfoBean = UserSession.getUserInfo(application);
        if (userInfoBean == null) {
            mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
        } else {
            if (TextUtils.isEmpty(userInfoBean.deviceId)) {
                mRootView.showMessage(application.getString(R.string.bind_device_first));
            } else {
                // hideInfoNoticeNum runs before the launch, so the notice count is gone behind the
                // notice screen.
                mRootView.hideInfoNoticeNum();
                mRootView.launchActivity(new Intent(application, InfoNoticeActivity.class));
            }
        }
    }

    /**
     * Forwards a failure to the view's onError and changes no state here.
     */
    public void notifyViewError() {
        mRootView.onError();
    }

    /**
     * 绑定设备
     */
    public void bindDevice(final String deviceId) {
        // Uses the same scheduler layout as openMonitor: the request runs on io, loading is shown
        // on the main thread at subscribe time, and results arrive on the main thread, ending with
        // the view's lifecycle.
        mModel.bindDevice(deviceId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BindDevicePageBean>(errorHandler) {
                    @Override
                    public void onNext(BindDevicePageBean bean) {
                        mRootView.hideLoading();
                        if (bean.ret == 0) {
                            // An empty ossPath leaves any earlier key_oss value in place.
                            if (!TextUtils.isEmpty(bean.data.ossPath)) {
                                PreferenceUtils.putString("key_oss", bean.data.ossPath);
                            }
                            // The live type goes through byteValue() before storage, so
                            // key_live_type always holds a value in the range -128 to 127.
                            PreferenceUtils.putInt("key_live_type", bean.data.liveType.byteValue());
                            RtmAccount rtmAccount = bean.data.rtmAccount;
                            // Each RTM account is stored only when it is non-empty, so a missing
                            // or blank one keeps the previous preference value.
                            if (rtmAccount != null) {
                                if (!TextUtils.isEmpty(rtmAccount.getUserAccount())) {
                                    PreferenceUtils.putString("key_rtm_user_account", rtmAccount.getUserAccount());
                                }
                                if (!TextUtils.isEmpty(rtmAccount.getDeviceAccount())) {
                                    PreferenceUtils.putString("key_rtm_device_account", rtmAccount.getDeviceAccount());
                                }
                            }

                            // The cached user gets the new deviceId, liveType and isOpenStore and
                            // is written back as JSON under key_user with the app's Gson. With no
                            // session this step is skipped, but the success message and events
                            // below still follow.
                            UserInfoBean userInfo = UserSession.getUserInfo(application);
                            if (userInfo != null) {
                                userInfo.deviceId = deviceId;
                                userInfo.liveType = bean.data.liveType;
                                userInfo.isOpenStore = bean.data.isOpenStore;
                                PreferenceUtils.putString("key_user", ((App) application).getAppComponent().gson().toJson(userInfo));
                            }
                            ArmsUtils.snackbarText(application.getString(R.string.bind_device_success));

                            // The two events and the static CHANNEL_NAME update happen only on
                            // success, and CHANNEL_NAME takes the deviceId that was passed in.
                            EventBus.getDefault().post(new AttentionChangedEvent());
                            EventBus.getDefault().post(new DeviceListUpdateEvent());
                            Constant.CHANNEL_NAME = deviceId;
                            return;
                        }
                        String msg = bean.message;
                        switch (bean.ret) {
                            // A ret of 401 logs out through UserSession and opens login without a
                            // snackbar. A ret of 10201 swaps in device_no_exist, and any other
                            // code shows the server's message.
                            case 401:
                                UserSession.logout(application);
                                mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
                                return;
                            case 10201:
                                msg = application.getString(R.string.device_no_exist);
                                break;
                        }
                        ArmsUtils.snackbarText(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Delegates directly to bindDevice, with identical behaviour.
     */
    public void requestBindDevice(String deviceId) {
        bindDevice(deviceId);
    }

    public void snapVideo(int cameraId) {
        // The recording length comes from KEY_SNAP_VIDEO_TIME and is 10 when that key is unset; it
        // is sent together with the camera id.
        int recordTime = PreferenceUtils.getInt("KEY_SNAP_VIDEO_TIME", 10);
        UserInfoBean userInfoBean = UserSession.getUserInfo(application);
        // Only the session is checked, so an empty deviceId is still sent to snapVideo.
        if (userInfoBean == null) {
            mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
        } else {
            mModel.snapVideo(userInfoBean.deviceId, cameraId, recordTime)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> mRootView.showLoading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BasePageBean>(errorHandler) {
                        @Override
                        public void onNext(BasePageBean basePageBean) {
                            mRootView.hideLoading();
                            // Success uses the long snackbar, while failure messages below use the
                            // short one.
                            if (basePageBean.ret == 0) {
                                ArmsUtils.snackbarTextWithLong(application.getString(R.string.command_send_success));
                                return;
                            }
                            String msg = basePageBean.message;
                            // The codes 10202, 10203, 10204, 50503 and 10210 each swap in a local
                            // string. Any other code keeps the server message; for example, 50502
                            // here shows basePageBean.message unchanged.
                            switch (basePageBean.ret) {
                                case 10202:
                                    msg = application.getString(R.string.device_is_busy);
                                    break;
                                case 10203:
                                    msg = application.getString(R.string.command_failed);
                                    break;

                                case 10204:
                                    msg = application.getString(R.string.device_fault);
                                    break;
                                case 50503:
                                    msg = application.getString(R.string.number_of_snapshots_used_up);
                                    break;
                                case 10210:
                                    msg = application.getString(R.string.camera_already_occupied);
                                    break;
                            }
                            ArmsUtils.snackbarText(msg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * Handles results the same way as snapVideo, but goes through snapPicture and
     * sends no duration value.
     */
    public void snapPicture(int cameraId) {
        UserInfoBean userInfoBean = UserSession.getUserInfo(application);
        // As in snapVideo, only the session is checked before the request.
        if (userInfoBean == null) {
            mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
        } else {
            mModel.snapPicture(userInfoBean.deviceId, cameraId)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> mRootView.showLoading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BasePageBean>(errorHandler) {
                        @Override
                        public void onNext(BasePageBean basePageBean) {
                            mRootView.hideLoading();
                            if (basePageBean.ret == 0) {
                                ArmsUtils.snackbarTextWithLong(application.getString(R.string.command_send_success));
                                return;
                            }
                            String msg = basePageBean.message;
                            // Here 50502, not 50503, maps to number_of_snapshots_used_up; the
                            // other mapped codes match snapVideo.
                            switch (basePageBean.ret) {
                                case 10202:
                                    msg = application.getString(R.string.device_is_busy);
                                    break;
                                case 10203:
                                    msg = application.getString(R.string.command_failed);
                                    break;

                                case 10204:
                                    msg = application.getString(R.string.device_fault);
                                    break;
                                case 50502:
                                    msg = application.getString(R.string.number_of_snapshots_used_up);
                                    break;
                                case 10210:
                                    msg = application.getString(R.string.camera_already_occupied);
                                    break;
                            }
                            ArmsUtils.snackbarText(msg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * Drops the error handler and application after the base teardown; imageLoader and appManager
     * stay set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;

    }
}
