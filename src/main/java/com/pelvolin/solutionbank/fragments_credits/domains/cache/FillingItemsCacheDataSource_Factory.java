/*
 * Builds FillingItemsCacheDataSource objects on request: get() delegates to provideInstance, which
 * calls the no-argument constructor and then fills fields from the two providers. The preferences
 * value goes through BaseDataSource_MembersInjector first, then the cache through
 * FillingItemsCacheDataSource_MembersInjector.injectCache, so field assignment lives in one place
 * for both fresh and existing objects.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FillingItemsCacheDataSource_Factory implements Factory<FillingItemsCacheDataSource> {
  /**
   * Read once per built instance and passed to the base-class injector.
   */
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<FillingItemsCache> cacheProvider;

  public FillingItemsCacheDataSource_Factory(Provider<PreferencesHelper> preferencesProvider,
      Provider<FillingItemsCache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public FillingItemsCacheDataSource get() {
    return provideInstance(preferencesProvider, cacheProvider);
  }

  /**
   * Static so a caller that already holds providers can build an instance without a factory
   * object; each call makes a new data source and calls get() once on each provider.
   */
  public static FillingItemsCacheDataSource provideInstance(
      Provider<PreferencesHelper> preferencesProvider, Provider<FillingItemsCache> cacheProvider) {
    FillingItemsCacheDataSource instance = new FillingItemsCacheDataSource();
    BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    FillingItemsCacheDataSource_MembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static FillingItemsCacheDataSource_Factory create(
      Provider<PreferencesHelper> preferencesProvider, Provider<FillingItemsCache> cacheProvider) {
    return new FillingItemsCacheDataSource_Factory(preferencesProvider, cacheProvider);
  }

  /**
   * This method sets neither preferences nor cache, leaving injection to the caller, for example
   * through the members injector.
   */
  public static FillingItemsCacheDataSource newFillingItemsCacheDataSource() {
    return new FillingItemsCacheDataSource();
  }
}
