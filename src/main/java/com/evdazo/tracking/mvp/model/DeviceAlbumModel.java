/*
 * Activity-scoped model with no requests of its own; its protected no-argument constructor hands
 * null to BaseModel as the repository manager.
 */
package com.evdazo.tracking.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.DeviceAlbumScreenModel;

@ActivityScope
public class DeviceAlbumModel extends BaseModel implements DeviceAlbumScreenModel {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected DeviceAlbumModel() {
        super(null);
    }
}
