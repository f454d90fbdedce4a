/*
 * Supplies a new InfoNoticeModel on every get() call. The repository manager goes to the
 * constructor, and gson and application are then written in through
 * InfoNoticeModelMembersInjector, in that order. The three providers are kept for the factory's
 * lifetime and queried again each time. The static create method is an equivalent way to build the
 * factory.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class InfoNoticeModelFactory implements Factory<InfoNoticeModel> {
  /**
   * Each provider is asked once per get(). Whether it returns the same object across calls depends
   * on how it is scoped.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public InfoNoticeModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InfoNoticeModel get() {
    // The constructor runs before either field is set, so InfoNoticeModel cannot rely on
    // gson or application during construction.
    InfoNoticeModel instance = new InfoNoticeModel(repositoryManagerProvider.get());
    InfoNoticeModelMembersInjector.injectGson(instance, gsonProvider.get());
    InfoNoticeModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static InfoNoticeModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new InfoNoticeModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
