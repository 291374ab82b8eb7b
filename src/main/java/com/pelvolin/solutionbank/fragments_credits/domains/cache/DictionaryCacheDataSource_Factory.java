/*
 * Builds DictionaryCacheDataSource objects and wires each one with a preferences helper and a
 * dictionary cache. get passes its stored providers to the static provideInstance. That method
 * creates the object, injects preferences through the base data source's injector and then the
 * cache through this type's injector, and returns it. newDictionaryCacheDataSource returns the
 * object with both fields unset.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DictionaryCacheDataSource_Factory implements Factory<DictionaryCacheDataSource> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<DictionaryCache> cacheProvider;

  public DictionaryCacheDataSource_Factory(Provider<PreferencesHelper> preferencesProvider,
      Provider<DictionaryCache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DictionaryCacheDataSource get() {
    return provideInstance(preferencesProvider, cacheProvider);
  }

  public static DictionaryCacheDataSource provideInstance(
      Provider<PreferencesHelper> preferencesProvider, Provider<DictionaryCache> cacheProvider) {
    DictionaryCacheDataSource instance = new DictionaryCacheDataSource();
    // Each build calls both providers once; whether two data sources share one dictionary cache
    // depends entirely on what the cache provider returns.
    BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    DictionaryCacheDataSource_MembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static DictionaryCacheDataSource_Factory create(
      Provider<PreferencesHelper> preferencesProvider, Provider<DictionaryCache> cacheProvider) {
    return new DictionaryCacheDataSource_Factory(preferencesProvider, cacheProvider);
  }

  public static DictionaryCacheDataSource newDictionaryCacheDataSource() {
    return new DictionaryCacheDataSource();
  }
}
