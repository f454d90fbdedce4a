/*
 * Injection contract for AlbumFragment; DaggerAlbumComponent implements it, and its
 * injectPresenter sets the fragment's presenter.
 */
package com.evdazo.tracking.di;

import com.jess.arms.di.scope.FragmentScope;
import com.evdazo.tracking.mvp.ui.fragment.AlbumFragment;

/**
 * Fragment-scoped: a binding with this scope exists once per component instance.
 */
@FragmentScope
public interface AlbumComponent {
    void injectPresenter(AlbumFragment fragment);
}
