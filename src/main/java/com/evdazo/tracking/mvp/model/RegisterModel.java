/*
 * Activity-scoped model for the RegistrationModel contract with no requests of its own; it passes
 * the repository manager to BaseModel, holds application and gson for injection and defers
 * onDestroy to BaseModel.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.RegistrationModel;
import com.google.gson.Gson;

@ActivityScope
public class RegisterModel extends BaseModel implements RegistrationModel {

    Application application;
    Gson gson;

    public RegisterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
