package com.app.tempmail.disposablemail.presentation.screen.message;

/**
 * The key is this name string; it must match MessageViewModel's package and class.
 */
public final class MessageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MessageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.app.tempmail.disposablemail.presentation.screen.message.MessageViewModel";
}
