package com.app.tempmail.disposablemail.presentation.screen.main;

/**
 * The key is this name string; it must match MainViewModel's package and class.
 */
public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.app.tempmail.disposablemail.presentation.screen.main.MainViewModel";
}
