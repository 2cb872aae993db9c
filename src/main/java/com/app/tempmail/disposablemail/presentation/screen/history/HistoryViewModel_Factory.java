/*
 * Creates HistoryViewModel objects for Dagger from a TempMailUseCase provider. get() asks the
 * provider for a use case and builds a new view model each time, while the static newInstance
 * constructs one directly from a use case the caller already holds.
 */
package com.app.tempmail.disposablemail.presentation.screen.history;

import com.app.tempmail.disposablemail.domain.TempMailUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<TempMailUseCase> tempMailUseCaseProvider;

  public HistoryViewModel_Factory(Provider<TempMailUseCase> tempMailUseCaseProvider) {
    this.tempMailUseCaseProvider = tempMailUseCaseProvider;
  }

  @Override
  public HistoryViewModel get() {
    // The use case is resolved at this call, not when the factory is constructed.
    return newInstance(tempMailUseCaseProvider.get());
  }

  public static HistoryViewModel_Factory create(
      Provider<TempMailUseCase> tempMailUseCaseProvider) {
    return new HistoryViewModel_Factory(tempMailUseCaseProvider);
  }

  public static HistoryViewModel newInstance(TempMailUseCase tempMailUseCase) {
    return new HistoryViewModel(tempMailUseCase);
  }
}
