/*
 * Fragment-scoped model for the NewestFeedModel contract with no requests of its own; it passes
 * the repository manager to BaseModel, keeps application and gson fields for injection and defers
 * onDestroy to BaseModel.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.NewestFeedModel;
import com.google.gson.Gson;

@FragmentScope
public class NewestModel extends BaseModel implements NewestFeedModel {

    Application application;
    Gson gson;

    public NewestModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
