/*
 * Holds the EmailViewModel class name as a string map key, and a typed field keeps that class
 * referenced.
 */
package com.app.tempmail.disposablemail.presentation.screen.email;

public final class EmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EmailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.app.tempmail.disposablemail.presentation.screen.email.EmailViewModel";
}
