/*
 * Member injector for MpzCreditController. It fills the mpzCreditCacheDataSource field with a
 * value taken from the provider at injection time.
 */
package com.pelvolin.solutionbank.mpz.domain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MpzCreditController_MembersInjector implements MembersInjector<MpzCreditController> {
  private final Provider<MpzCreditCacheDataSource> mpzCreditCacheDataSourceProvider;

  public MpzCreditController_MembersInjector(
      Provider<MpzCreditCacheDataSource> mpzCreditCacheDataSourceProvider) {
    this.mpzCreditCacheDataSourceProvider = mpzCreditCacheDataSourceProvider;
  }

  public static MembersInjector<MpzCreditController> create(
      Provider<MpzCreditCacheDataSource> mpzCreditCacheDataSourceProvider) {
    return new MpzCreditController_MembersInjector(mpzCreditCacheDataSourceProvider);
  }

  @Override
  public void injectMembers(MpzCreditController instance) {
    // The provider is queried on every injection, so each controller gets whatever instance the
    // provider gives at that moment.
    injectMpzCreditCacheDataSource(instance, mpzCreditCacheDataSourceProvider.get());
  }

  public static void injectMpzCreditCacheDataSource(MpzCreditController instance,
      MpzCreditCacheDataSource mpzCreditCacheDataSource) {
    // Writes the field directly, so it must not be private.
    instance.mpzCreditCacheDataSource = mpzCreditCacheDataSource;
  }
}
