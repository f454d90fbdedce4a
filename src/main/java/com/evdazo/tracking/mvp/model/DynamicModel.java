package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.DynamicFeedModel;
import com.google.gson.Gson;

/**
 * No requests of its own; application and gson are assigned by injection after the
 * constructor runs.
 */
@FragmentScope
public class DynamicModel extends BaseModel implements DynamicFeedModel {

    Application application;
    Gson gson;

    public DynamicModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
