/*
 * Static setters that place an ImageLoader and an IRepositoryManager into a MineFragment; each
 * assigns one field, and they may be called in either order.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.IRepositoryManager;

public final class MineFragmentMembersInjector {
  /**
   * These write the package-visible fields directly, which is why those fields are not private.
   */
  public static void injectImageLoader(MineFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectRepositoryManager(MineFragment instance, IRepositoryManager repositoryManager) {
    instance.repositoryManager = repositoryManager;
  }
}
