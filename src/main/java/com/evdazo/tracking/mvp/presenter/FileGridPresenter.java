/*
 * Fragment-scoped presenter for the device album grid. Its no-argument constructor passes no model
 * or view to BasePresenter, and onDestroy only runs the base teardown.
 */
package com.evdazo.tracking.mvp.presenter;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.evdazo.tracking.contract.DeviceAlbumView;
import com.evdazo.tracking.contract.DeviceAlbumScreenModel;

@FragmentScope
public class FileGridPresenter extends BasePresenter<DeviceAlbumScreenModel, DeviceAlbumView> {
    public FileGridPresenter() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
