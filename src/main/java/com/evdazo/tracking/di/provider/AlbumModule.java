/*
 * Keeps the AlbumView given to the constructor and hands back that same instance, and exposes an
 * AlbumModel as the AlbumScreenModel contract; both bindings are marked with fragment scope.
 */
package com.evdazo.tracking.di.provider;

import com.jess.arms.di.scope.FragmentScope;
import com.evdazo.tracking.contract.AlbumScreenModel;
import com.evdazo.tracking.contract.AlbumView;
import com.evdazo.tracking.mvp.model.AlbumModel;

public class AlbumModule {
    private AlbumView view;

    public AlbumModule(AlbumView view) {
        this.view = view;
    }

    @FragmentScope
    AlbumView provideAlbumView() {
        return this.view;
    }


    @FragmentScope
    AlbumScreenModel provideAlbumModel(AlbumModel model) {
        return model;
    }

}
