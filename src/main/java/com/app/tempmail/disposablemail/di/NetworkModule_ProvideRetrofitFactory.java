/*
 * Dagger factory around NetworkModule.provideRetrofit. get() obtains a header Interceptor from the
 * provider on every call and builds a new Retrofit from it, so it holds no cached instance.
 */
package com.app.tempmail.disposablemail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance through NetworkModule from the header Interceptor the provider
 * gives.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  /**
   * Queried anew on every get(), so each Retrofit built here may get a fresh Interceptor.
   */
  private final Provider<Interceptor> headerInterceptorProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<Interceptor> headerInterceptorProvider) {
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(headerInterceptorProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<Interceptor> headerInterceptorProvider) {
    return new NetworkModule_ProvideRetrofitFactory(headerInterceptorProvider);
  }

  public static Retrofit provideRetrofit(Interceptor headerInterceptor) {
    // Throws NullPointerException if the module returns null, enforcing the non-null @Provides
    // result.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(headerInterceptor));
  }
}
