/*
 * Injection contract for CollisionLogActivity, together with the builder shape an implementation
 * exposes: appComponent and view each return the builder for chaining, and build yields the
 * component.
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.evdazo.tracking.contract.AlarmView;
import com.evdazo.tracking.mvp.ui.activity.CollisionLogActivity;

/**
 * Activity-scoped: bindings with the same scope live as long as one component instance does.
 */
@ActivityScope
public interface CollisionLogComponent {
    void inject(CollisionLogActivity activity);

    /**
     * Both setters are called before build; the view is passed in as an AlarmView.
     */
    interface CollisionLogComponentBuilder {
        CollisionLogComponentBuilder appComponent(AppComponent appComponent);

        CollisionLogComponentBuilder view(AlarmView view);

        CollisionLogComponent build();

    }
}
