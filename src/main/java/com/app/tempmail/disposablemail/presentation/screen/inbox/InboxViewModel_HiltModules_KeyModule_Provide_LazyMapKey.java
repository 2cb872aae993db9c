package com.app.tempmail.disposablemail.presentation.screen.inbox;

/**
 * The key is this name string; it must match InboxViewModel's package and class.
 */
public final class InboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static InboxViewModel keepFieldType;

  public static String lazyClassKeyName = "com.app.tempmail.disposablemail.presentation.screen.inbox.InboxViewModel";
}
