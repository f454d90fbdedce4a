package com.evdazo.tracking.di.provider;

import com.jess.arms.di.scope.FragmentScope;
import com.evdazo.tracking.contract.AccountModel;
import com.evdazo.tracking.contract.ProfileView;
import com.evdazo.tracking.mvp.model.AlbumModel;

public class AlbumModule {
    private ProfileView view;

    /**
     * A null view is stored as is and only fails when AlbumViewFactory calls get().
     */
    public AlbumModule(ProfileView view) {
        this.view = view;
    }

    @FragmentScope
    ProfileView provideAlbumView() {
        return this.view;
    }


    @FragmentScope
    AccountModel provideAlbumModel(AlbumModel model) {
        return model;
    }

}
