package com.evdazo.tracking.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.evdazo.tracking.contract.PaymentModel;

/**
 * Activity-scoped presenter over PaymentModel. onDestroy only defers to BasePresenter.
 */
@ActivityScope
public class BindDevicePresenter extends BasePresenter<PaymentModel, Object> {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
