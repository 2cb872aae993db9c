/*
 * Builds TempMailUseCase instances for Dagger from a TempMailRepository provider. get() fetches a
 * repository and constructs a fresh use case on every call, while the static newInstance calls the
 * constructor directly for callers that already hold a repository.
 */
package com.app.tempmail.disposablemail.domain;

import com.app.tempmail.disposablemail.data.repository.TempMailRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TempMailUseCase_Factory implements Factory<TempMailUseCase> {
  private final Provider<TempMailRepository> tempMailRepositoryProvider;

  public TempMailUseCase_Factory(Provider<TempMailRepository> tempMailRepositoryProvider) {
    this.tempMailRepositoryProvider = tempMailRepositoryProvider;
  }

  @Override
  public TempMailUseCase get() {
    return newInstance(tempMailRepositoryProvider.get());
  }

  public static TempMailUseCase_Factory create(
      Provider<TempMailRepository> tempMailRepositoryProvider) {
    return new TempMailUseCase_Factory(tempMailRepositoryProvider);
  }

  public static TempMailUseCase newInstance(TempMailRepository tempMailRepository) {
    // Unlike the module-backed factories, there is no null check on the result.
    return new TempMailUseCase(tempMailRepository);
  }
}
