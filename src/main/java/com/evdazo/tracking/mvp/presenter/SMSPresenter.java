package com.evdazo.tracking.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import com.evdazo.tracking.contract.AlarmModel;

@ActivityScope
public class SMSPresenter extends BasePresenter<AlarmModel, Object> {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
