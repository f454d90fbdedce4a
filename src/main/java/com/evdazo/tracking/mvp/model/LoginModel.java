/*
 * Activity-scoped model with no requests; its protected no-argument constructor gives BaseModel a
 * null repository manager.
 */
package com.evdazo.tracking.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.LoginScreenModel;

@ActivityScope
public class LoginModel extends BaseModel implements LoginScreenModel {


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected LoginModel() {
        super(null);
    }
}
