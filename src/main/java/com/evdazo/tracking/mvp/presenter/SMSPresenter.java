/*
 * Binds an SMS screen model to an untyped view, and has only the base cleanup.
 */
package com.evdazo.tracking.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import com.evdazo.tracking.contract.SmsScreenModel;

@ActivityScope
public class SMSPresenter extends BasePresenter<SmsScreenModel, Object> {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
