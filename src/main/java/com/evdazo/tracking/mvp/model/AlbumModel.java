package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.AlbumScreenModel;
import com.google.gson.Gson;

/**
 * Model with no requests of its own; application and gson are filled in by
 * AlbumModel_MembersInjector after construction.
 */
@FragmentScope
public class AlbumModel extends BaseModel implements AlbumScreenModel {

    Application application;
    Gson gson;

    public AlbumModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
