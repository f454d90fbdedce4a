package com.evdazo.tracking.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.evdazo.tracking.contract.BindDeviceScreenModel;

/**
 * Activity-scoped presenter over BindDeviceScreenModel. onDestroy only defers to BasePresenter.
 */
@ActivityScope
public class BindDevicePresenter extends BasePresenter<BindDeviceScreenModel, Object> {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
