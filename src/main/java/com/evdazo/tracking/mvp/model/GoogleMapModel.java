/*
 * Fragment-scoped model for the GoogleMapScreenModel contract with no requests of its own; it
 * passes the repository manager to BaseModel, keeps application and gson fields for injection, and
 * onDestroy defers to BaseModel.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.GoogleMapScreenModel;
import com.google.gson.Gson;

@FragmentScope
public class GoogleMapModel extends BaseModel implements GoogleMapScreenModel {

    Application application;
    Gson gson;

    public GoogleMapModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
