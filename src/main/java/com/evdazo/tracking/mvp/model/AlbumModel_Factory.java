/*
 * Dagger factory that builds AlbumModel: get() constructs the model from the repository manager
 * provider, then passes gson and application to AlbumModel_MembersInjector in that order before
 * returning it. create() is a static shortcut for the constructor, with the same three providers
 * in the same order.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.google.gson.Gson;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlbumModel_Factory implements Factory<AlbumModel> {
  // Each provider is stored as given and asked for a value only inside get(), so creating the
  // factory resolves nothing.
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AlbumModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  // Builds a new instance on every call; gson and application are written after the
  // constructor, so neither is visible inside it.
  @Override
  public AlbumModel get() {
    AlbumModel instance = new AlbumModel(repositoryManagerProvider.get());
    // Injection order is gson first, then application; nothing in AlbumModel depends on this order
    // because neither setter reads the other field.
    AlbumModel_MembersInjector.injectGson(instance, gsonProvider.get());
    AlbumModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static AlbumModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Argument order is repository manager, gson, application, matching the constructor.
    return new AlbumModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
