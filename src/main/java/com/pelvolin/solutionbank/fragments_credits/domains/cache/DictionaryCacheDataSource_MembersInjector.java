/*
 * Fills an already built DictionaryCacheDataSource with a preferences helper and a dictionary
 * cache, each taken from its provider on every injectMembers call. The preferences step is
 * delegated to the base data source's injector, and the cache step is done by injectCache here.
 * The factory in this package calls injectCache as well.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DictionaryCacheDataSource_MembersInjector implements MembersInjector<DictionaryCacheDataSource> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<DictionaryCache> cacheProvider;

  public DictionaryCacheDataSource_MembersInjector(Provider<PreferencesHelper> preferencesProvider,
      Provider<DictionaryCache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<DictionaryCacheDataSource> create(
      Provider<PreferencesHelper> preferencesProvider, Provider<DictionaryCache> cacheProvider) {
    return new DictionaryCacheDataSource_MembersInjector(preferencesProvider, cacheProvider);
  }

  @Override
  public void injectMembers(DictionaryCacheDataSource instance) {
    BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  /**
   * Writes the field as given with no checks; null is accepted and stored.
   */
  public static void injectCache(DictionaryCacheDataSource instance, DictionaryCache cache) {
    instance.cache = cache;
  }
}
