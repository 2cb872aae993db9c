/*
 * Binds TempMailRepositoryImpl as the implementation Dagger supplies wherever TempMailRepository
 * is injected.
 */
package com.app.tempmail.disposablemail.di

import com.app.tempmail.disposablemail.data.repository.TempMailRepository
import com.app.tempmail.disposablemail.data.repository.TempMailRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RepositoryModule {

    /**
     * Singleton scope makes every consumer in the owning component share one repository instance.
     */
    @Binds
    @Singleton
    abstract fun bindTempMailRepository(
        tempMailRepositoryImpl: TempMailRepositoryImpl,
    ): TempMailRepository
}
