package com.evdazo.tracking.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import com.evdazo.tracking.contract.MapModel;

/**
 * Adds nothing beyond BasePresenter. Its view type is Object.
 */
@ActivityScope
public class LoginPresenter extends BasePresenter<MapModel, Object> {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
