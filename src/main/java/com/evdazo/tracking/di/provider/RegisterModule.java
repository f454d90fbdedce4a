/*
 * Binds the RegistrationView from the constructor and exposes a RegisterModel as the
 * RegistrationModel contract. Both bindings are marked with activity scope, and the view is
 * returned as the same stored instance.
 */
package com.evdazo.tracking.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.contract.RegistrationView;
import com.evdazo.tracking.contract.RegistrationModel;
import com.evdazo.tracking.mvp.model.RegisterModel;

public class RegisterModule {
    private RegistrationView view;

    public RegisterModule(RegistrationView view) {
        this.view = view;
    }

    @ActivityScope
    RegistrationView provideRegisterView() {
        return this.view;
    }

    @ActivityScope
    RegistrationModel provideRegisterModel(RegisterModel model) {
        return model;
    }
}
