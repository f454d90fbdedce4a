/*
 * Fragment-scoped presenter pairing DeviceAlbumScreenModel with DeviceAlbumView. Its onDestroy
 * adds nothing beyond BasePresenter's own cleanup.
 */
package com.evdazo.tracking.mvp.presenter;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.evdazo.tracking.contract.DeviceAlbumView;
import com.evdazo.tracking.contract.DeviceAlbumScreenModel;

@FragmentScope
public class AlbumDevicePresenter extends BasePresenter<DeviceAlbumScreenModel, DeviceAlbumView> {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
