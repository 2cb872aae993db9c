/*
 * Dagger factory around DatabaseModule.provideAppDatabase. get() pulls a Context from the stored
 * provider and passes it to the static method, which calls the Kotlin object's INSTANCE. The
 * factory caches nothing.
 */
package com.app.tempmail.disposablemail.di;

import android.content.Context;

import com.app.tempmail.disposablemail.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the AppDatabase through DatabaseModule from the application Context the provider gives.
 */
public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  /**
   * Resolved lazily, once per get() call, not when the factory is constructed.
   */
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideAppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Each call builds a new database; keeping a single instance is left to whatever holds this
    // factory.
    return provideAppDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(contextProvider);
  }

  public static AppDatabase provideAppDatabase(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, which
    // enforces @Provides' non-null contract.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppDatabase(context));
  }
}
