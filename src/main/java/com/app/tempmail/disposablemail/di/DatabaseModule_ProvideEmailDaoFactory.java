/*
 * Supplies the EmailDao binding by taking an AppDatabase from its provider and passing it to the
 * DatabaseModule singleton. get() resolves the database lazily on each call, while the static
 * provideEmailDao lets a component call the module directly with a database it already holds.
 */
package com.app.tempmail.disposablemail.di;

import com.app.tempmail.disposablemail.data.database.AppDatabase;
import com.app.tempmail.disposablemail.data.database.dao.EmailDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideEmailDaoFactory implements Factory<EmailDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideEmailDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public EmailDao get() {
    return provideEmailDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideEmailDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideEmailDaoFactory(appDatabaseProvider);
  }

  public static EmailDao provideEmailDao(AppDatabase appDatabase) {
    // A null return from the module method throws here, so a missing DAO fails at injection time
    // rather than at first use.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideEmailDao(appDatabase));
  }
}
