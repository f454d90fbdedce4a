/*
 * Declares a fragment-scoped injector whose single method injects a GoogleMapFragment.
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.scope.FragmentScope;
import com.evdazo.tracking.mvp.ui.fragment.GoogleMapFragment;

@FragmentScope
public interface FragmentInjectorComponent  {
    void inject(GoogleMapFragment fragment);
}
