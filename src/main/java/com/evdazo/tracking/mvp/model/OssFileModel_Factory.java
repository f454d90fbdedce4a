/*
 * Dagger factory for OssFileModel: get() makes a new instance from the repository manager provider
 * on each call, with no members-injection step because the model has no injected fields; create()
 * wraps the constructor.
 */
package com.evdazo.tracking.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OssFileModel_Factory implements Factory<OssFileModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public OssFileModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public OssFileModel get() {
    // The provider is asked for a repository manager on every get(), not once when the factory is
    // created.
    return new OssFileModel(repositoryManagerProvider.get());
  }

  public static OssFileModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new OssFileModel_Factory(repositoryManagerProvider);
  }
}
