/*
 * Builds FillingApplicationCacheDataSource objects and wires each one with a preferences helper
 * and a cache. The cache injected here is an OrderFormDataCache, not the FillingApplicationCache
 * from the factory below. get passes its stored providers to the static provideInstance. That
 * method creates the object, injects preferences through the base injector and the cache through
 * this type's injector, reading each provider once. newFillingApplicationCacheDataSource returns
 * an object with neither field set.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FillingApplicationCacheDataSource_Factory implements Factory<FillingApplicationCacheDataSource> {
  private final Provider<PreferencesHelper> preferencesProvider;

  /**
   * Typed to OrderFormDataCache, so the cache provider handed to create must supply that type;
   * changing it means changing the matching injector's injectCache parameter too.
   */
  private final Provider<OrderFormDataCache> cacheProvider;

  public FillingApplicationCacheDataSource_Factory(Provider<PreferencesHelper> preferencesProvider,
      Provider<OrderFormDataCache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public FillingApplicationCacheDataSource get() {
    return provideInstance(preferencesProvider, cacheProvider);
  }

  public static FillingApplicationCacheDataSource provideInstance(
      Provider<PreferencesHelper> preferencesProvider, Provider<OrderFormDataCache> cacheProvider) {
    FillingApplicationCacheDataSource instance = new FillingApplicationCacheDataSource();
    BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    FillingApplicationCacheDataSource_MembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static FillingApplicationCacheDataSource_Factory create(
      Provider<PreferencesHelper> preferencesProvider, Provider<OrderFormDataCache> cacheProvider) {
    return new FillingApplicationCacheDataSource_Factory(preferencesProvider, cacheProvider);
  }

  public static FillingApplicationCacheDataSource newFillingApplicationCacheDataSource() {
    return new FillingApplicationCacheDataSource();
  }
}
