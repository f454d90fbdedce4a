/*
 * Keeps the BindView passed to the constructor and returns that same object, and offers a
 * MineModel under the BindDeviceModel contract. Both bindings use fragment scope.
 */
package com.evdazo.tracking.di.provider;

import com.jess.arms.di.scope.FragmentScope;
import com.evdazo.tracking.contract.BindDeviceModel;
import com.evdazo.tracking.contract.BindView;
import com.evdazo.tracking.mvp.model.MineModel;

public class MineModule {
    private BindView view;

    public MineModule(BindView view) {
        this.view = view;
    }

    @FragmentScope
    BindView provideMineView() {
        return this.view;
    }


    @FragmentScope
    BindDeviceModel provideMineModel(MineModel model) {
        return model;
    }

}
