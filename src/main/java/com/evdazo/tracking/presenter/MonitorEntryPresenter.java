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

import e.b.b0.e_2;

import m.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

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
        view.showLoading();
        UserInfoBean user = UserSession.getUser(application);
        a_2.a("AgoraHomeControl").b("goto monitoring==>");
        if (user == null) {
            view.launchActivity(new Intent(application, ThirdLoginActivity.class));
        } else {
            model.sendValue(user.deviceId, 0)
                    .b(e.b.g0.b_2.b())
                    .b((e_2<e.b.z.b_2>) disposable -> {
                        view.showLoading();
                    })
                    .b(e.b.y.b.a_2.a())
                    .a(e.b.y.b.a_2.a())
                    .a(RxLifecycleUtils.bindToLifecycle(view))
                    .a(new ErrorHandleSubscriber<BasePageBean>(errorHandler) {
                        @Override
                        public void onNext(BasePageBean page) {
                            view.hideLoading();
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
                            super.onError(t);
                            view.launchActivity(new Intent(application, MonitoringActivity.class));
                            view.hideLoading();
                        }
                    });
        }
    }
}
