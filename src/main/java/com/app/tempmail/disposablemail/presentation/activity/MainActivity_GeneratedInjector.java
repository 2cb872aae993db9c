/*
 * Declares the method through which a Hilt component injects fields into a MainActivity.
 */
package com.app.tempmail.disposablemail.presentation.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
