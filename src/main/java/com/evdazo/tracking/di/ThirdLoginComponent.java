/*
 * Injects ThirdLoginActivity; the nested Builder collects the app-wide AppComponent and the
 * ThirdLoginView the activity supplies, then build() returns the component.
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.contract.ThirdLoginView;
import com.evdazo.tracking.mvp.ui.activity.ThirdLoginActivity;

/**
 * Activity-scoped: bindings with the same scope live as long as one component instance does.
 */
@ActivityScope
public interface ThirdLoginComponent {
    void inject(ThirdLoginActivity activity);

    /**
     * Setters return the same Builder so calls chain; build() is the final call.
     */
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder view(ThirdLoginView view);

        ThirdLoginComponent build();

    }
}
