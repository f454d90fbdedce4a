/*
 * Activity-scoped model for the InfoNoticeListModel contract that makes no requests; it passes the
 * repository manager to BaseModel and keeps application and gson fields for injection, neither
 * read here.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.InfoNoticeListModel;
import com.google.gson.Gson;

@ActivityScope
public class InfoNoticeModel extends BaseModel implements InfoNoticeListModel {

    Application application;
    Gson gson;

    public InfoNoticeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
