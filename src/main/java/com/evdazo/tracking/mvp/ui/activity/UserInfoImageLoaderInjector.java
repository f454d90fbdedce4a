/*
 * Sets the image loader on a UserInfoActivity from outside the class.
 */
package com.evdazo.tracking.mvp.ui.activity;

import com.jess.arms.http.imageloader.ImageLoader;

public final class UserInfoImageLoaderInjector {
  public static void injectImageLoader(UserInfoActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
