/*
 * Wires the network stack for Dagger. An unscoped Interceptor, made from the application context,
 * feeds a singleton Retrofit. That Retrofit uses OkHttp with the interceptor and a Gson converter,
 * and it creates the singleton ApiClient. Retrofit rejects a base URL whose path does not end in
 * "/", whether it comes from the system property or from Constants.
 */
package com.app.tempmail.disposablemail.di

import android.content.Context
import com.app.tempmail.disposablemail.data.network.ApiClient
import com.app.tempmail.disposablemail.utils.Constants
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {

    /**
     * Uses header(), which replaces any existing value for the name instead of adding a duplicate.
     * Application-Name carries the app's package name on every request.
     */
    @Provides
    fun provideHeaderInterceptor(@ApplicationContext context: Context): Interceptor = Interceptor { chain ->
        chain.proceed(
            chain.request().newBuilder()
                .header("Content-Type", "application/json")
                .header("Application-Name", context.packageName)
                .build()
        )
    }

    /**
     * The system property tempmail.api.base points runs and tests at the API stand-in.
     */
    @Provides
    @Singleton
    fun provideRetrofit(headerInterceptor: Interceptor): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("tempmail.api.base") ?: Constants.apiBase)
        .client(OkHttpClient.Builder().addInterceptor(headerInterceptor).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Retrofit.create returns a proxy implementing the ApiClient interface, whose calls go through
     * this Retrofit's client and converter.
     */
    @Provides
    @Singleton
    fun provideApiClient(retrofit: Retrofit): ApiClient = retrofit.create(ApiClient::class.java)
}
