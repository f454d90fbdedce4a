/*
 * Gates the fence list and car track screens on the signed-in user and a bound device, and binds a
 * device by id through BindDeviceModel. Without a session, both open ThirdLoginActivity. With a
 * session but no deviceId, both request the camera permission and open the scanner only when it is
 * granted. A successful bind writes the returned oss path, ptpkey values and updated user to
 * preferences, then posts EventBus events so that listeners reload. onDestroy nulls application,
 * so calls must stop before it.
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
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.contract.BindDeviceModel;
import com.evdazo.tracking.contract.BindView;
import com.evdazo.tracking.event.AttentionChangedEvent;
import com.evdazo.tracking.event.DeviceListUpdateEvent;
import com.evdazo.tracking.util.PreferenceUtils;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.mvp.model.bean.BindDevicePageBean;
import com.evdazo.tracking.mvp.model.bean.PtpKeyBean;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.activity.CarTrackActivity;
import com.evdazo.tracking.mvp.ui.activity.FenceListActivity;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@FragmentScope
public class MinePresenter extends BasePresenter<BindDeviceModel, BindView> {

    /**
     * Passed both to the ErrorHandleSubscriber in bindDevice and to PermissionUtil.launchCamera;
     * it is nulled in onDestroy.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Dagger supplies the model and view, which BasePresenter keeps as mModel and mRootView.
     */
    @Inject
    public MinePresenter(BindDeviceModel model, BindView rootView) {
        super(model, rootView);
    }

    /**
     * 电子围栏
     */
    public void openFenceList() {
        UserInfoBean userInfo = UserSession.getUserInfo(application);
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.deviceId)) {
                // The camera permission is requested through the view's RxPermissions. Only a
                // grant opens the scanner; both denial callbacks do nothing, so the user stays on
                // the current screen.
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
                mRootView.launchActivity(new Intent(application, FenceListActivity.class));
            }
        } else {
            mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
        }
    }

    public void bindDevice(final String deviceId) {
        // Binds through fetchBindDevice. Loading appears on subscribe and is hidden in both onNext
        // and onError. The call is tied to the view's lifecycle.
        mModel.fetchBindDevice(deviceId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BindDevicePageBean>(errorHandler) {
                    @Override
                    public void onNext(BindDevicePageBean basePageBean) {
                        mRootView.hideLoading();
                        if (basePageBean.ret == 0) {
                            // An empty ossPath keeps the earlier key_oss value.
                            if (!TextUtils.isEmpty(basePageBean.data.ossPath)) {
                                PreferenceUtils.putString("key_oss", basePageBean.data.ossPath);
                            }
                            PtpKeyBean ptpKey = basePageBean.data.ptpkey;
                            // When ptpkey is present, key_initstring and key_did are always
                            // overwritten, with an empty string standing in for a missing or blank
                            // value, so values from an earlier bind are cleared. When ptpkey
                            // itself is null, both keys keep their old values.
                            if (ptpKey != null) {
                                String initString = ptpKey.initString;
                                String did = ptpKey.did;
                                if (!TextUtils.isEmpty(initString)) {
                                    PreferenceUtils.putString("key_initstring", initString);
                                } else {
                                    PreferenceUtils.putString("key_initstring", "");
                                }
                                if (!TextUtils.isEmpty(did)) {
                                    PreferenceUtils.putString("key_did", did);
                                } else {
                                    PreferenceUtils.putString("key_did", "");
                                }
                            }
                            // Only deviceId is changed here, unlike HomePresenter.bindDevice,
                            // which also copies liveType and isOpenStore. The user is then written
                            // back as JSON under key_user.
                            UserInfoBean userInfo = UserSession.getUserInfo(application);
                            userInfo.deviceId = deviceId;
                            PreferenceUtils.putString("key_user", ((App) application).getAppComponent().gson().toJson(userInfo));
                            ArmsUtils.snackbarText(application.getString(R.string.bind_device_success));
                            // Success posts AttentionChangedEvent and then DeviceListUpdateEvent.
                            EventBus.getDefault().post(new AttentionChangedEvent());
                            EventBus.getDefault().post(new DeviceListUpdateEvent());
                            return;
                        }
                        // Only 401 is handled specially: it logs out through UserSession and opens
                        // login directly from the application. Every other non-zero ret shows the
                        // server's message without any code mapping.
                        switch (basePageBean.ret) {
                            case 401:
                                UserSession.logout(application);
                                Intent loginIntent = new Intent(application, ThirdLoginActivity.class);
                                // started from the application context, so it needs its own task
                                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                application.startActivity(loginIntent);
                                return;
                        }
                        ArmsUtils.snackbarText(basePageBean.message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                    }
                });
    }


    /**
     * 跟踪轨迹
     */
    public void openCarTrack() {
        UserInfoBean userInfo = UserSession.getUserInfo(application);
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.deviceId)) {
                // Follows the same permission-then-scanner path as openFenceList when no device is
                // bound.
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
                mRootView.launchActivity(new Intent(application, CarTrackActivity.class));
            }
        } else {
            mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
        }
    }

    /**
     * Clears the error handler and application after the base teardown, so no method here may be
     * called afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;

    }
}
