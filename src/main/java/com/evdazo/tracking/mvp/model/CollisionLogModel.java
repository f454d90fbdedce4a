/*
 * Activity-scoped model for the MessageModel contract that makes no requests; it passes the
 * repository manager to BaseModel and keeps application and gson fields for injection, neither of
 * which is read here.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.MessageModel;
import com.google.gson.Gson;

@ActivityScope
public class CollisionLogModel extends BaseModel implements MessageModel {

    Application application;
    Gson gson;

    public CollisionLogModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
