/*
 * Activity-scoped model with no requests of its own; its protected no-argument constructor passes
 * null to BaseModel as the repository manager.
 */
package com.evdazo.tracking.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.BindDeviceScreenModel;

@ActivityScope
public class BindDeviceModel extends BaseModel implements BindDeviceScreenModel {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected BindDeviceModel() {
        super(null);
    }
}
