/*
 * Activity-scoped presenter joining MessageModel to AlarmView with no behaviour of its own. Its
 * four injected fields are filled by field injection only after the constructor has passed the
 * model and view to BasePresenter.
 */
package com.evdazo.tracking.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.evdazo.tracking.contract.AlarmView;
import com.evdazo.tracking.contract.MessageModel;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class CollisionLogPresenter extends BasePresenter<MessageModel, AlarmView> {

  @Inject
  RxErrorHandler errorHandler;
  @Inject
  Application application;
  @Inject
  ImageLoader imageLoader;
  @Inject
  AppManager appManager;

  @Inject
  public CollisionLogPresenter(MessageModel model, AlarmView rootView) {
    super(model, rootView);
  }
}
