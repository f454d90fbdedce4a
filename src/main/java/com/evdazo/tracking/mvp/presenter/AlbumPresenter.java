package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.evdazo.tracking.contract.AlbumScreenModel;
import com.evdazo.tracking.contract.AlbumView;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fragment-scoped presenter pairing AlbumScreenModel with AlbumView. Dagger fills the four fields
 * only after the constructor returns, so the constructor must not use them.
 */
@FragmentScope
public class AlbumPresenter extends BasePresenter<AlbumScreenModel, AlbumView> {

  @Inject
  RxErrorHandler errorHandler;
  @Inject
  Application application;
  @Inject
  ImageLoader imageLoader;
  @Inject
  AppManager appManager;

  @Inject
  public AlbumPresenter(AlbumScreenModel model, AlbumView view) {
    super(model, view);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
