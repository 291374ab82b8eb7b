/*
 * Fills the preferences and cache fields of an already constructed SelectionCardCacheDataSource
 * from two providers. injectMembers sets preferences first, through the base-class injector, then
 * the cache. The static injectCache is also called by SelectionCardCacheDataSource_Factory, so
 * both paths assign the field the same way.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectionCardCacheDataSource_MembersInjector implements MembersInjector<SelectionCardCacheDataSource> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<SelectionCardCache> cacheProvider;

  public SelectionCardCacheDataSource_MembersInjector(
      Provider<PreferencesHelper> preferencesProvider, Provider<SelectionCardCache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<SelectionCardCacheDataSource> create(
      Provider<PreferencesHelper> preferencesProvider, Provider<SelectionCardCache> cacheProvider) {
    return new SelectionCardCacheDataSource_MembersInjector(preferencesProvider, cacheProvider);
  }

  @Override
  public void injectMembers(SelectionCardCacheDataSource instance) {
    BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  /**
   * Writes the field directly, which requires it to be non-private and in this package; a null
   * argument is stored as given.
   */
  public static void injectCache(SelectionCardCacheDataSource instance, SelectionCardCache cache) {
    instance.cache = cache;
  }
}
