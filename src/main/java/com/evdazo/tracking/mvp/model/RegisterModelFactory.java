/*
 * Supplies a new RegisterModel on every get() call. The repository manager goes to the
 * constructor, and RegisterModelMembersInjector then assigns gson and application, in that order.
 * The three providers are held for the factory's lifetime and read again on each call. The static
 * create method is an equivalent way to build the factory.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class RegisterModelFactory implements Factory<RegisterModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RegisterModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RegisterModel get() {
    // The constructor runs before either field is set, so RegisterModel cannot use gson or
    // application during construction.
    RegisterModel instance = new RegisterModel(repositoryManagerProvider.get());
    RegisterModelMembersInjector.injectGson(instance, gsonProvider.get());
    RegisterModelMembersInjector.injectApplication(instance, applicationProvider.get());
    // Nothing is cached, so repeated get() calls yield separate RegisterModel objects.
    return instance;
  }

  public static RegisterModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new RegisterModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
