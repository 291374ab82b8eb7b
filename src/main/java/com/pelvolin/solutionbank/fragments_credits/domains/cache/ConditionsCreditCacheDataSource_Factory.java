/*
 * Builds ConditionsCreditCacheDataSource objects and wires each one with a preferences helper and
 * a conditions credit cache. get passes its stored providers to the static provideInstance. That
 * method creates the object, injects preferences through the base data source's injector and then
 * the cache through this type's injector, reading each provider once.
 * newConditionsCreditCacheDataSource returns an object with neither field set, so it is only ready
 * after its fields are filled some other way.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConditionsCreditCacheDataSource_Factory implements Factory<ConditionsCreditCacheDataSource> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<ConditionsCreditCache> cacheProvider;

  public ConditionsCreditCacheDataSource_Factory(Provider<PreferencesHelper> preferencesProvider,
      Provider<ConditionsCreditCache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ConditionsCreditCacheDataSource get() {
    return provideInstance(preferencesProvider, cacheProvider);
  }

  public static ConditionsCreditCacheDataSource provideInstance(
      Provider<PreferencesHelper> preferencesProvider, Provider<ConditionsCreditCache> cacheProvider) {
    ConditionsCreditCacheDataSource instance = new ConditionsCreditCacheDataSource();
    // The order of these two injections matters only if a provider throws: a failure in the
    // preferences provider stops the build before the cache provider is called.
    BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    ConditionsCreditCacheDataSource_MembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static ConditionsCreditCacheDataSource_Factory create(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<ConditionsCreditCache> cacheProvider) {
    return new ConditionsCreditCacheDataSource_Factory(preferencesProvider, cacheProvider);
  }

  public static ConditionsCreditCacheDataSource newConditionsCreditCacheDataSource() {
    return new ConditionsCreditCacheDataSource();
  }
}
