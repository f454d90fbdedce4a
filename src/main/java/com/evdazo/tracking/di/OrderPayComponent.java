/*
 * Injects OrderPayActivity; the nested Builder takes the app-wide AppComponent and the PayView
 * before build() returns the component.
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.contract.PayView;
import com.evdazo.tracking.mvp.ui.activity.OrderPayActivity;

/**
 * Activity-scoped: bindings with the same scope live as long as one component instance does.
 */
@ActivityScope
public interface OrderPayComponent {
    void inject(OrderPayActivity activity);

    /**
     * Each setter returns the Builder so calls chain, and build() comes last.
     */
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder view(PayView view);

        OrderPayComponent build();

    }
}
