/*
 * Declares the single injection entry point that fills a NewestFragment's injected members from
 * its bindings.
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.scope.FragmentScope;
import com.evdazo.tracking.mvp.ui.fragment.NewestFragment;

/**
 * Fragment-scoped: a binding with this scope exists once per component instance.
 */
@FragmentScope
public interface NewestComponent {
    void inject(NewestFragment fragment);
}
