/*
 * Sends a payment request for the session's access token and chosen pay type, then turns the
 * server's result code into a message or an action on the payment screen. The request runs on an
 * IO thread and its result is delivered on the main thread. The subscription is tied to the view's
 * lifecycle. The loading indicator is shown before the request and hidden once a result or an
 * error arrives.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;
import android.content.Intent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.contract.PayModel;
import com.evdazo.tracking.contract.PayView;
import com.evdazo.tracking.util.UserSession;
import com.evdazo.tracking.mvp.model.bean.PayResultBean;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class OrderPayPresenter extends BasePresenter<PayModel, PayView> {
    /**
     * None of these fields is assigned in this class, so they must be set before payOrder runs.
     * errorHandler receives stream errors, and application supplies strings and intents.
     */
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public OrderPayPresenter(PayModel model, PayView rootView) {
        super(model, rootView);
    }

    /**
     * Shows loading first, then asks the model for the pay result. There is no local check of the
     * token or the pay type.
     */
    public void payOrder(String accessToken, String payType) {
        mRootView.showLoading();
        mModel.requestPayResult(accessToken, payType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<PayResultBean>(errorHandler) {

            @Override
            public void onNext(PayResultBean payResultBean) {
                int code = payResultBean.ret;
                String tips = "";
                // A ret of 0 is success. The other known codes each map to a fixed string, and any
                // other code shows the server's own message text.
                switch (code) {
                    case 0:
                        tips = application.getResources().getString(R.string.payment_success);
                        mRootView.showMessage(tips);
                        mRootView.showPayResult(payResultBean.data);
                        break;
                    case 10302:
                        tips = application.getResources().getString(R.string.please_bind_bank_card);
                        ArmsUtils.snackbarText(tips);
                        break;
                    // A 401 clears the stored session and opens the login screen, with no snackbar
                    // shown.
                    case 401:
                        UserSession.logout(application);
                        mRootView.launchActivity(new Intent(application, ThirdLoginActivity.class));
                        break;
                    case 50501:
                        tips = application.getResources().getString(R.string.already_bought_this_service_pack);
                        ArmsUtils.snackbarText(tips);
                        break;
                    default:
                        tips = payResultBean.message;
                        ArmsUtils.snackbarText(tips);
                        break;
                }

                // This runs after every switch branch, including logout, so the indicator never
                // stays up on a normal result.
                mRootView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRootView.hideLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base cleanup runs first, and then these references are dropped.
        this.errorHandler = null;
        this.application = null;
    }
}
