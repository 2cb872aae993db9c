/*
 * Gives MainActivity its Hilt wiring. The component manager is created lazily and at most once per
 * activity, using double-checked locking. Injection runs in onCreate before the superclass's
 * onCreate. The default ViewModel factory is wrapped so Hilt-bound ViewModels can be resolved.
 */
package com.app.tempmail.disposablemail.presentation.activity;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of MainActivity (@AndroidEntryPoint) that Hilt's Gradle plugin would put in: it gets the
 * ActivityC component, injects MainActivity through MainActivity_GeneratedInjector once, and hands
 * Hilt's ViewModel factory to hiltViewModel().
 */
public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile, so a manager published inside the lock is seen fully built by threads taking the
   * unlocked fast path.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against injecting twice if onCreate is entered again on the same instance.
   */
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injecting before super.onCreate means injected fields are already set for any code the
    // superclass runs during creation.
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivity) this);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Created under the lock and only if still null, so concurrent first calls share one
          // manager.
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles ViewModels it knows and receives the superclass factory as its
    // delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
