/*
 * Pairs LoginScreenModel with an Object view type; onDestroy only runs BasePresenter's teardown.
 */
package com.evdazo.tracking.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import com.evdazo.tracking.contract.LoginScreenModel;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginScreenModel, Object> {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
