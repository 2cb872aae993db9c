/*
 * Injection contract for App, implemented by SingletonC in App_HiltComponents so the root
 * component can inject App.
 */
package com.app.tempmail.disposablemail;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
