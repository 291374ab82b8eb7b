/*
 * Dagger factory for MpzCreditCacheDataSource. It builds the object with its no-argument
 * constructor and then fills its fields: preferences through the base-class injector, the cache
 * through this type's own injector. Every get call reads fresh values from both providers.
 */
package com.pelvolin.solutionbank.mpz.domain;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MpzCreditCacheDataSource_Factory implements Factory<MpzCreditCacheDataSource> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<MpzCreditCache> cacheProvider;

  public MpzCreditCacheDataSource_Factory(Provider<PreferencesHelper> preferencesProvider,
      Provider<MpzCreditCache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public MpzCreditCacheDataSource get() {
    return provideInstance(preferencesProvider, cacheProvider);
  }

  public static MpzCreditCacheDataSource provideInstance(
      Provider<PreferencesHelper> preferencesProvider, Provider<MpzCreditCache> cacheProvider) {
    MpzCreditCacheDataSource instance = new MpzCreditCacheDataSource();
    // Base-class fields are injected before the subclass field, matching the order
    // MpzCreditCacheDataSource_MembersInjector uses.
    BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    MpzCreditCacheDataSource_MembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static MpzCreditCacheDataSource_Factory create(
      Provider<PreferencesHelper> preferencesProvider, Provider<MpzCreditCache> cacheProvider) {
    return new MpzCreditCacheDataSource_Factory(preferencesProvider, cacheProvider);
  }

  /**
   * Returns an instance with no fields injected; the caller must inject them before use.
   */
  public static MpzCreditCacheDataSource newMpzCreditCacheDataSource() {
    return new MpzCreditCacheDataSource();
  }
}
