/*
 * Injects a Dependency, resolved from its provider at injection time, into a CardDetailsFetcher's
 * cardDetailsService field. create() returns a new injector on each call.
 */
package com.quatalin.cardemulation;

public final class WalletFactoryMembersInjector implements MembersInjector2<CardDetailsFetcher> {
  private final Provider2<Dependency> dependencyProvider;

  public WalletFactoryMembersInjector(Provider2<Dependency> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector2<CardDetailsFetcher> create(Provider2<Dependency> dependencyProvider) {
    return new WalletFactoryMembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(CardDetailsFetcher instance) {
    // The provider is queried on every injectMembers call, so each instance gets whatever get()
    // returns then.
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(CardDetailsFetcher instance, Dependency dependency) {
    instance.cardDetailsService = dependency;
  }
}
