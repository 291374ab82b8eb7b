/*
 * Builds VerifyUserDataCacheDataSource objects on request: get() delegates to provideInstance,
 * which calls the no-argument constructor and then fills fields from the two providers.
 * Preferences are set first through BaseDataSource_MembersInjector, then the cache through
 * VerifyUserDataCacheDataSource_MembersInjector.injectCache, keeping field assignment in one place
 * for both fresh and existing objects.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyUserDataCacheDataSource_Factory implements Factory<VerifyUserDataCacheDataSource> {
  /**
   * Read once per built instance and passed to the base-class injector.
   */
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<VerifyUserDataCache> cacheProvider;

  public VerifyUserDataCacheDataSource_Factory(Provider<PreferencesHelper> preferencesProvider,
      Provider<VerifyUserDataCache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public VerifyUserDataCacheDataSource get() {
    return provideInstance(preferencesProvider, cacheProvider);
  }

  /**
   * Static so a caller that already holds providers can build an instance without a factory
   * object; each call makes a new data source and calls get() once on each provider, preferences
   * before cache.
   */
  public static VerifyUserDataCacheDataSource provideInstance(
      Provider<PreferencesHelper> preferencesProvider, Provider<VerifyUserDataCache> cacheProvider) {
    VerifyUserDataCacheDataSource instance = new VerifyUserDataCacheDataSource();
    BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    VerifyUserDataCacheDataSource_MembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static VerifyUserDataCacheDataSource_Factory create(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<VerifyUserDataCache> cacheProvider) {
    return new VerifyUserDataCacheDataSource_Factory(preferencesProvider, cacheProvider);
  }

  /**
   * This method sets neither preferences nor cache, leaving injection to the caller, for example
   * through the members injector.
   */
  public static VerifyUserDataCacheDataSource newVerifyUserDataCacheDataSource() {
    return new VerifyUserDataCacheDataSource();
  }
}
