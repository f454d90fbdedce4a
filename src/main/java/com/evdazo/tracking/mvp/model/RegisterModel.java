package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.TrackModel;

/**
 * Issues no requests; fields are set by injection and onDestroy defers to BaseModel.
 */
@ActivityScope
public class RegisterModel extends BaseModel implements TrackModel {

    Application application;
    b.g.c.f_2 imageLoader;

    public RegisterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
