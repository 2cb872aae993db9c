/*
 * Supplies the Room database and its EmailDao to Dagger. The database is built from the
 * application context under the file name "temp_mail_database" and scoped as a singleton. The DAO
 * is unscoped, so each injection asks the database for it again.
 */
package com.app.tempmail.disposablemail.di

import android.content.Context
import androidx.room.Room
import com.app.tempmail.disposablemail.data.database.AppDatabase
import com.app.tempmail.disposablemail.data.database.dao.EmailDao
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "temp_mail_database").build()

    @Provides
    fun provideEmailDao(appDatabase: AppDatabase): EmailDao = appDatabase.emailDao()
}
