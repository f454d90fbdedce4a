/*
 * Stores the UserInfoView given at construction and hands back that same instance, and offers a
 * UserInfoModel under the UpdateUserModel contract. Both bindings carry activity scope.
 */
package com.evdazo.tracking.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.contract.UserInfoView;
import com.evdazo.tracking.contract.UpdateUserModel;
import com.evdazo.tracking.mvp.model.UserInfoModel;

public class UserInfoModule {
    private UserInfoView view;

    public UserInfoModule(UserInfoView view) {
        this.view = view;
    }

    @ActivityScope
    UserInfoView provideUserInfoView() {
        return this.view;
    }


    @ActivityScope
    UpdateUserModel provideUserInfoModel(UserInfoModel model) {
        return model;
    }

}
