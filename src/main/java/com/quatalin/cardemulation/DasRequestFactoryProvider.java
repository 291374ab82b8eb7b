/*
 * Supplies DasRequestFactory instances for a dependency graph. On each call, get takes a
 * TokenService and an Application from the two stored providers and passes them to the static
 * provide, which builds a new factory. No instance is cached. create is a static alternative to
 * the constructor, and provide can be called directly when both values are already at hand.
 */
package com.quatalin.cardemulation;

import android.app.Application;

public final class DasRequestFactoryProvider implements tk<DasRequestFactory> {
  private final Provider2<TokenService> tokenServiceProvider;

  private final Provider2<Application> applicationProvider;

  public DasRequestFactoryProvider(Provider2<TokenService> tokenServiceProvider, Provider2<Application> applicationProvider) {
    this.tokenServiceProvider = tokenServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DasRequestFactory get() {
    return provide(tokenServiceProvider.get(), applicationProvider.get());
  }

  public static DasRequestFactoryProvider create(
          Provider2<TokenService> tokenServiceProvider, Provider2<Application> applicationProvider) {
    return new DasRequestFactoryProvider(tokenServiceProvider, applicationProvider);
  }

  public static DasRequestFactory provide(TokenService requester, Application application) {
    return new DasRequestFactory(requester, application);
  }
}
