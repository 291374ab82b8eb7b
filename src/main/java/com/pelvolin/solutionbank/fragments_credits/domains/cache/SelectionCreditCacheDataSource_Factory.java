/*
 * Builds SelectionCreditCacheDataSource objects on request: get() delegates to provideInstance,
 * which calls the no-argument constructor and then fills fields from the two providers.
 * Preferences are set first through BaseDataSource_MembersInjector, then the cache through
 * SelectionCreditCacheDataSource_MembersInjector.injectCache, keeping field assignment in one
 * place for both fresh and existing objects.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectionCreditCacheDataSource_Factory implements Factory<SelectionCreditCacheDataSource> {
  /**
   * Read once per built instance and passed to the base-class injector.
   */
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<SelectionCreditCache> cacheProvider;

  public SelectionCreditCacheDataSource_Factory(Provider<PreferencesHelper> preferencesProvider,
      Provider<SelectionCreditCache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SelectionCreditCacheDataSource get() {
    return provideInstance(preferencesProvider, cacheProvider);
  }

  /**
   * Static so a caller that already holds providers can build an instance without a factory
   * object; each call makes a new data source and calls get() once on each provider, preferences
   * before cache.
   */
  public static SelectionCreditCacheDataSource provideInstance(
      Provider<PreferencesHelper> preferencesProvider, Provider<SelectionCreditCache> cacheProvider) {
    SelectionCreditCacheDataSource instance = new SelectionCreditCacheDataSource();
    BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    SelectionCreditCacheDataSource_MembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static SelectionCreditCacheDataSource_Factory create(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<SelectionCreditCache> cacheProvider) {
    return new SelectionCreditCacheDataSource_Factory(preferencesProvider, cacheProvider);
  }

  /**
   * This method sets neither preferences nor cache, leaving injection to the caller, for example
   * through the members injector.
   */
  public static SelectionCreditCacheDataSource newSelectionCreditCacheDataSource() {
    return new SelectionCreditCacheDataSource();
  }
}
