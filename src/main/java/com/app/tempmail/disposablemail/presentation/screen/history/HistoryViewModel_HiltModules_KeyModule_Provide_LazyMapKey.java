/*
 * Holds the HistoryViewModel class name as the key-set string key, and a typed field keeps the
 * class referenced.
 */
package com.app.tempmail.disposablemail.presentation.screen.history;

public final class HistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.app.tempmail.disposablemail.presentation.screen.history.HistoryViewModel";
}
