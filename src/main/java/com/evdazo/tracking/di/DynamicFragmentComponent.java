/*
 * Declares a fragment-scoped injector for DynamicFragment; its Builder receives the
 * DynamicFeedView through setModule and the AppComponent, then build() yields the component.
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.evdazo.tracking.contract.DynamicFeedView;
import com.evdazo.tracking.mvp.ui.fragment.DynamicFragment;

@FragmentScope
public interface DynamicFragmentComponent {
    void inject(DynamicFragment fragment);

    interface Builder {
        Builder setModule(DynamicFeedView view);

        Builder setAppComponent(AppComponent appComponent);

        DynamicFragmentComponent build();

    }
}
