/*
 * Hands Dagger the boolean from HistoryViewModel_HiltModules.KeyModule.provide(); get() and the
 * static provide() both delegate there, and the factory keeps no state.
 */
package com.app.tempmail.disposablemail.presentation.screen.history;

import dagger.internal.Factory;

public final class HistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HistoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded only on the first create(), so INSTANCE is built once and shared by every caller.
   */
  private static final class InstanceHolder {
    static final HistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
