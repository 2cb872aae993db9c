/*
 * Registers EmailViewModel with Hilt's view-model map through two modules keyed by the same class.
 */
package com.app.tempmail.disposablemail.presentation.screen.email;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EmailViewModel_HiltModules {
  private EmailViewModel_HiltModules() {
  }

  /**
   * Binds the EmailViewModel instance into the view-model map under its class key.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EmailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EmailViewModel vm);
  }

  /**
   * Adds the EmailViewModel class key to the key set without building the view model.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EmailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is just a presence marker; the map entry is what matters.
      return true;
    }
  }
}
