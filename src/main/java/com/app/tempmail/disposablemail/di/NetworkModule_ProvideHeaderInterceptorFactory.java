/*
 * Supplies the OkHttp Interceptor binding by taking a Context from its provider and passing it to
 * NetworkModule's provideHeaderInterceptor. get() resolves the context each time it is called, and
 * the static method lets a component build the interceptor from a context it already has.
 */
package com.app.tempmail.disposablemail.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideHeaderInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideHeaderInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Interceptor get() {
    return provideHeaderInterceptor(contextProvider.get());
  }

  public static NetworkModule_ProvideHeaderInterceptorFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideHeaderInterceptorFactory(contextProvider);
  }

  public static Interceptor provideHeaderInterceptor(Context context) {
    // A null interceptor from the module is rejected here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHeaderInterceptor(context));
  }
}
