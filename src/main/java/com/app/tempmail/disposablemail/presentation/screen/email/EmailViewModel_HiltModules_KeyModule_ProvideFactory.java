/*
 * Provides the constant key-set entry for EmailViewModel as a stateless factory. get() and
 * provide() both delegate to KeyModule.provide(), so every call yields true.
 */
package com.app.tempmail.disposablemail.presentation.screen.email;

import dagger.internal.Factory;

public final class EmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EmailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the single shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    static final EmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
