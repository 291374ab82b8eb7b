/*
 * Fills an existing ConditionsCreditCacheDataSource with a preferences helper and a conditions
 * credit cache, reading each provider once per injectMembers call. The preferences field is set
 * through the base data source's injector, so every data source in this package shares that step.
 * Only the cache field is written here. The factory in this package reuses injectCache, so both
 * classes depend on its signature.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConditionsCreditCacheDataSource_MembersInjector implements MembersInjector<ConditionsCreditCacheDataSource> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<ConditionsCreditCache> cacheProvider;

  public ConditionsCreditCacheDataSource_MembersInjector(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<ConditionsCreditCache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<ConditionsCreditCacheDataSource> create(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<ConditionsCreditCache> cacheProvider) {
    return new ConditionsCreditCacheDataSource_MembersInjector(preferencesProvider, cacheProvider);
  }

  @Override
  public void injectMembers(ConditionsCreditCacheDataSource instance) {
    BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  /**
   * Direct field assignment with no checks; passing null clears the cache field.
   */
  public static void injectCache(ConditionsCreditCacheDataSource instance,
      ConditionsCreditCache cache) {
    instance.cache = cache;
  }
}
