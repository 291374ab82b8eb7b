/*
 * Member injector for MpzCreditCacheDataSource, used on instances created elsewhere. It sets
 * preferences through BaseDataSource's injector and then the cache field through the static
 * injectCache, which the factory also calls.
 */
package com.pelvolin.solutionbank.mpz.domain;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MpzCreditCacheDataSource_MembersInjector implements MembersInjector<MpzCreditCacheDataSource> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<MpzCreditCache> cacheProvider;

  public MpzCreditCacheDataSource_MembersInjector(Provider<PreferencesHelper> preferencesProvider,
      Provider<MpzCreditCache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<MpzCreditCacheDataSource> create(
      Provider<PreferencesHelper> preferencesProvider, Provider<MpzCreditCache> cacheProvider) {
    return new MpzCreditCacheDataSource_MembersInjector(preferencesProvider, cacheProvider);
  }

  @Override
  public void injectMembers(MpzCreditCacheDataSource instance) {
    // Each call takes new values from the providers, so scoping depends on what the providers
    // return.
    BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  /**
   * Assigns the field directly, so cache must not be private.
   */
  public static void injectCache(MpzCreditCacheDataSource instance, MpzCreditCache cache) {
    instance.cache = cache;
  }
}
