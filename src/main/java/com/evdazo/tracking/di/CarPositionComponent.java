/*
 * Injection contract for CarPositionFragment, implemented by DaggerCarPositionComponent, whose
 * injectPresenter sets the fragment's presenter from cached providers.
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.scope.FragmentScope;
import com.evdazo.tracking.mvp.ui.fragment.CarPositionFragment;

/**
 * Fragment-scoped: a binding with this scope exists once per component instance.
 */
@FragmentScope
public interface CarPositionComponent {
    void injectPresenter(CarPositionFragment fragment);
}
