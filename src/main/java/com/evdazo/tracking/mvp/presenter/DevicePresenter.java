/*
 * Manages the user's device list: loading it from the server, binding a device by id, unbinding
 * one, and opening a code scanner once camera permission is granted. Each server call runs on the
 * IO scheduler, delivers on the main thread, is bound to the view's lifecycle and sends failures
 * to errorHandler. In every reply, ret 0 applies the result and 401 logs out and opens
 * ThirdLoginActivity. bindDevice also maps 10201 to a not-found message, and other codes show the
 * server message. Successful calls write shared state to preferences and post EventBus events.
 * requestCameraPermission and loadDeviceList open the login screen when no user is stored.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.jess.arms.base.App;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.event.AttentionChangedEvent;
import com.evdazo.tracking.event.DeviceListUpdateEvent;
import com.evdazo.tracking.event.DeviceUnboundEvent;
import com.evdazo.tracking.contract.DeviceListModel;
import com.evdazo.tracking.contract.DeviceListView;
import com.evdazo.tracking.mvp.model.bean.BindDevicePageBean;
import com.evdazo.tracking.mvp.model.bean.DeviceBean;
import com.evdazo.tracking.mvp.model.bean.DeviceListPageBean;
import com.evdazo.tracking.mvp.model.bean.RtmAccount;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;
import com.evdazo.tracking.util.PreferenceUtils;
import com.evdazo.tracking.util.UserSession;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@ActivityScope
public class DevicePresenter extends BasePresenter<DeviceListModel, DeviceListView>  {
    /**
     * Passed to every ErrorHandleSubscriber and to PermissionUtil; cleared in onDestroy.
     */
    @Inject
    RxErrorHandler errorHandler;
    /**
     * Used for strings, session access and intents. The casts to App require it to be an App so
     * its component can supply Gson.
     */
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public DevicePresenter(DeviceListModel model, DeviceListView rootView) {
        super(model, rootView);
    }

    /**
     * Only a logged-in user may ask for camera permission. A grant opens the scanner; a denial
     * gives no feedback.
     */
    public void requestCameraPermission() {
        UserInfoBean user = UserSession.getUserInfo(application);
        if (user != null) {
            // The view supplies the RxPermissions instance the request runs through, and
            // errorHandler receives any error it raises.
            PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    mRootView.openScanner();
                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {

                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

                }
            }, mRootView.getRxPermissions(), errorHandler);
        } else {
            mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
        }
    }

    /**
     * Loading is shown only when a user is stored; without one the login screen opens and no
     * request is sent.
     */
    public void loadDeviceList() {
        if (UserSession.getUserInfo(application) != null) {
            mRootView.showLoading();
            mModel.fetchDeviceList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<DeviceListPageBean>(errorHandler) {
                        @Override
                        public void onNext(DeviceListPageBean bean) {
                            // Loading is hidden before the code is checked, so every reply clears
                            // it.
                            mRootView.hideLoading();
                            switch (bean.ret) {
                                case 0:
                                    // A null or empty list is neither saved nor shown, so the view
                                    // and key_device_list keep their earlier contents.
                                    if (bean.data != null && bean.data.size() > 0) {
                                        saveDeviceList(application, bean.data);
                                        mRootView.showDeviceList(bean.data);
                                    }
                                    break;
                                case 401:
                                    UserSession.logout(application);
                                    mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
                                    break;
                                default:
                                    ArmsUtils.snackbarText(bean.message);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // On a network failure only the loading indicator is cleared; the list
                            // stays as it was.
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });

        } else {
            mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
        }
    }

    /**
     * Names each unnamed device and stores the list under key_device_list, which Home's device
     * list reads.
     */
    static void saveDeviceList(Application application, List<DeviceBean> devices) {
        for (DeviceBean deviceBean : devices) {
            // Every device is set to type 1 before saving, replacing whatever type the server
            // sent.
            deviceBean.setDeviceType((byte) 1);
            // Unnamed devices get "Device_" plus the last six
            // characters of stationId, e.g. "ST00123456789"
            // becomes "Device_456789". An id of six or fewer
            // characters is used whole, so "12345" gives
            // "Device_12345". A device without an id keeps its empty name.
            if(TextUtils.isEmpty(deviceBean.getDeviceName()) && deviceBean.getStationId() != null) {
                if (deviceBean.getStationId().length() > 6)
                    deviceBean.setDeviceName("Device_" + deviceBean.getStationId().substring(deviceBean.getStationId().length() - 6));
                else
                    deviceBean.setDeviceName("Device_" + deviceBean.getStationId());
            }
        }
        // The whole list, with generated names and types, replaces any earlier key_device_list
        // value. Gson comes from the App's component rather than being built here.
        PreferenceUtils.putString("key_device_list", ((App) application).getAppComponent().gson().toJson(devices));
    }

    /**
     * cancelBind goes to the server as given. Only the value "1" also clears the stored deviceId
     * and posts DeviceUnboundEvent. The row at position is removed on any reply with ret 0.
     */
    public void deleteDevice(final String deviceId, final String cancelBind, final int position) {
        // Loading is shown before the request; onNext and onError both hide it.
        mRootView.showLoading();
        mModel.unbindDevice(deviceId, cancelBind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BasePageBean>(errorHandler) {
                    @Override
                    public void onNext(BasePageBean bean) {
                        mRootView.hideLoading();
                        switch (bean.ret) {
                            case 0:
                                mRootView.removeDevice(position);
                                // With any cancelBind other than "1", only the row goes, and the
                                // stored user keeps its deviceId, so CarPositionPresenter still
                                // queries that device.
                                if ("1".equals(cancelBind)) {
                                    UserInfoBean user = UserSession.getUserInfo(application);
                                    // An empty deviceId makes
                                    // CarPositionPresenter.requestCarPosition open the login
                                    // screen instead of querying.
                                    user.deviceId = "";
                                    UserSession.saveUserInfo(application, user);
                                    // Posted after the session is saved, so listeners that read
                                    // UserSession see the cleared id.
                                    EventBus.getDefault().post(new DeviceUnboundEvent());
                                }
                                break;
                            case 401:
                                UserSession.logout(application);
                                mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
                                break;
                            default:
                                ArmsUtils.snackbarText(bean.message);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Plain alias of bindDevice with no extra work.
     */
    public void bindDeviceById(String deviceId) {
        bindDevice(deviceId);
    }

    /**
     * The success branch expects UserSession to hold a user, since it writes the new deviceId into
     * it.
     */
    public void bindDevice(final String deviceId) {
        mModel.fetchBindDevice(deviceId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BindDevicePageBean>(errorHandler) {
                    @Override
                    public void onNext(BindDevicePageBean bean) {
                        mRootView.hideLoading();
                        switch (bean.ret) {
                            case 0:
                                // ossPath is stored only when non-empty; otherwise the earlier
                                // key_oss, or the default CarTrackPresenter falls back to, stays
                                // in use.
                                if (!TextUtils.isEmpty(bean.data.ossPath)) {
                                    PreferenceUtils.putString("key_oss", bean.data.ossPath);
                                }
                                // liveType is narrowed with byteValue before it is stored under
                                // key_live_type.
                                PreferenceUtils.putByte("key_live_type", bean.data.liveType.byteValue());
                                RtmAccount rtmAccount = bean.data.rtmAccount;
                                // Each rtm account string is saved only when non-empty; a missing
                                // or empty one keeps the value stored before.
                                if (rtmAccount != null) {
                                    if (!TextUtils.isEmpty(rtmAccount.getUserAccount())) {
                                        PreferenceUtils.putString("key_rtm_user_account", rtmAccount.getUserAccount());
                                    }
                                    if (!TextUtils.isEmpty(rtmAccount.getDeviceAccount())) {
                                        PreferenceUtils.putString("key_rtm_device_account", rtmAccount.getDeviceAccount());
                                    }
                                }
                                // Stores the user with the new deviceId under key_user as the
                                // string gson().toJson returns. CarPositionPresenter and
                                // CarTrackPresenter read this deviceId.
                                UserInfoBean user = UserSession.getUserInfo(application);
                                user.deviceId = deviceId;
                                PreferenceUtils.putString("key_user", ((App)application).getAppComponent().gson().toJson(user));
                                ArmsUtils.snackbarText(application.getString(R.string.bind_device_success));
                                // Both events are posted after key_user is written, so subscribers
                                // that reread preferences see the new deviceId.
                                EventBus.getDefault().post(new AttentionChangedEvent());
                                EventBus.getDefault().post(new DeviceListUpdateEvent());
                                break;
                            case 401:
                                UserSession.logout(application);
                                mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
                                break;
                            // 10201 is the one bind-specific code with its own message.
                            case 10201:
                                ArmsUtils.snackbarText(application.getString(R.string.device_no_exist));
                                break;
                            default:
                                ArmsUtils.snackbarText(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }
}
