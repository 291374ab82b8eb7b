/*
 * Fills an existing FillingApplicationCacheDataSource with a preferences helper and an
 * OrderFormDataCache, each read from its provider on every injectMembers call. Preferences go
 * through the base data source's injector, and the cache goes through injectCache here. The
 * factory in this package also calls injectCache. Its parameter type must therefore match the
 * cache provider type used in both classes.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillingApplicationCacheDataSource_MembersInjector implements MembersInjector<FillingApplicationCacheDataSource> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<OrderFormDataCache> cacheProvider;

  public FillingApplicationCacheDataSource_MembersInjector(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<OrderFormDataCache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<FillingApplicationCacheDataSource> create(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<OrderFormDataCache> cacheProvider) {
    return new FillingApplicationCacheDataSource_MembersInjector(preferencesProvider, cacheProvider);
  }

  @Override
  public void injectMembers(FillingApplicationCacheDataSource instance) {
    BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  /**
   * Stores the given OrderFormDataCache directly with no checks; null clears the field.
   */
  public static void injectCache(FillingApplicationCacheDataSource instance,
      OrderFormDataCache cache) {
    instance.cache = cache;
  }
}
