/*
 * Opens the monitoring screen for the stored user. It reads the user from UserSession and asks the
 * device model to open a live session for that user's device. The reply code then becomes either
 * an activity launch or a snackbar message. The view handles the loading indicator and the
 * launches, and request errors go through the injected RxErrorHandler before loading is cleared.
 */
package com.evdazo.tracking.presenter;

import android.app.Application;
import android.content.Intent;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.contract.DeviceControlModel;
import com.evdazo.tracking.contract.TrackingView;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.ui.activity.MonitoringActivity;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;

import timber.log.Timber;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MonitorEntryPresenter implements MonitorControl {
    private TrackingView view;
    private DeviceControlModel model;
    private Application application;
    private RxErrorHandler errorHandler;

    public MonitorEntryPresenter(TrackingView view, DeviceControlModel model, Application application, RxErrorHandler errorHandler) {
        this.view = view;
        this.model = model;
        this.application = application;
        this.errorHandler = errorHandler;
    }

    @Override
    public void openMonitoring() {
        // Loading is shown before the user check, so every path below, including the missing-user
        // branch, must hide it again.
        view.showLoading();
        UserInfoBean user = UserSession.getUserInfo(application);
        Timber.tag("AgoraHomeControl").d("goto monitoring==>");
        // With no stored user the model is never called; the flow hides loading and goes to
        // ThirdLoginActivity instead.
        if (user == null) {
            view.hideLoading();
            view.launchActivity(new Intent(application, ThirdLoginActivity.class));
        } else {
            // The upper subscribeOn puts the request on the io scheduler. The lower
            // subscribeOn(mainThread) makes doOnSubscribe run on the main thread, so it can touch
            // the view. Results arrive on the main thread, and the subscription is bound to the
            // view's lifecycle so it is dropped when the view ends.
            model.openLive(user.deviceId, 0)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        view.showLoading();
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(view))
                    .subscribe(new ErrorHandleSubscriber<BasePageBean>(errorHandler) {
                        @Override
                        public void onNext(BasePageBean page) {
                            view.hideLoading();
                            // Only ret 0 opens MonitoringActivity. Codes 10203 and 10210 map to
                            // fixed string resources, and any other code shows the message text
                            // carried in the reply.
                            switch (page.ret) {
                                case 0:
                                    view.launchActivity(new Intent(application, MonitoringActivity.class));
                                    break;
                                case 10203:
                                    ArmsUtils.snackbarText(application.getString(R.string.command_failed));
                                    break;
                                case 10210:
                                    ArmsUtils.snackbarText(application.getString(R.string.camera_already_occupied));
                                    break;
                                default:
                                    ArmsUtils.snackbarText(page.message);
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // The base subscriber passes the error to RxErrorHandler first.
                            // Loading is then cleared here, because onNext will not run.
                            super.onError(t);
                            view.hideLoading();
                        }
                    });
        }
    }
}
