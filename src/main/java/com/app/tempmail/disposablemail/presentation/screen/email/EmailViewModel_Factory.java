/*
 * Creates EmailViewModel objects for Dagger from a TempMailUseCase provider. get() asks the
 * provider for a use case and builds a new view model on each call, and the static newInstance
 * does the construction when a use case is already in hand.
 */
package com.app.tempmail.disposablemail.presentation.screen.email;

import com.app.tempmail.disposablemail.domain.TempMailUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EmailViewModel_Factory implements Factory<EmailViewModel> {
  private final Provider<TempMailUseCase> tempMailUseCaseProvider;

  public EmailViewModel_Factory(Provider<TempMailUseCase> tempMailUseCaseProvider) {
    this.tempMailUseCaseProvider = tempMailUseCaseProvider;
  }

  @Override
  public EmailViewModel get() {
    // The use case is fetched at this point, not when the factory is created.
    return newInstance(tempMailUseCaseProvider.get());
  }

  public static EmailViewModel_Factory create(
      Provider<TempMailUseCase> tempMailUseCaseProvider) {
    return new EmailViewModel_Factory(tempMailUseCaseProvider);
  }

  public static EmailViewModel newInstance(TempMailUseCase tempMailUseCase) {
    return new EmailViewModel(tempMailUseCase);
  }
}
