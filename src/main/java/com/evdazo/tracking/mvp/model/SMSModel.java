/*
 * Activity-scoped model with no requests; its protected no-argument constructor passes null to
 * BaseModel as the repository manager.
 */
package com.evdazo.tracking.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.SmsScreenModel;

@ActivityScope
public class SMSModel extends BaseModel implements SmsScreenModel {


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected SMSModel() {
        super(null);
    }
}
