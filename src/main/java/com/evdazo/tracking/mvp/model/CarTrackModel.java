/*
 * Activity-scoped model for the HistoryModel contract with no requests of its own; it holds the
 * repository manager passed to BaseModel plus application and gson fields for injection, and
 * onDestroy simply defers to BaseModel.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.HistoryModel;
import com.google.gson.Gson;

@ActivityScope
public class CarTrackModel extends BaseModel implements HistoryModel {

    Application application;
    Gson gson;

    public CarTrackModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
