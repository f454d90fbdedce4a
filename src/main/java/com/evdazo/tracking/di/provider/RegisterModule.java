package com.evdazo.tracking.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.contract.CarView;
import com.evdazo.tracking.contract.RegistrationModel;
import com.evdazo.tracking.mvp.model.RegisterModel;

public class RegisterModule {
    private CarView view;

    /**
     * A null view is kept and only fails when RegisterViewFactory calls get().
     */
    public RegisterModule(CarView view) {
        this.view = view;
    }

    @ActivityScope
    CarView provideRegisterView() {
        return this.view;
    }

    @ActivityScope
    RegistrationModel provideRegisterModel(RegisterModel model) {
        return model;
    }
}
