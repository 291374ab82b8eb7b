/*
 * Builds AccountCreditsDataCache objects and fills two fields on each. get passes its stored
 * providers to the static provideInstance. That method creates the object, sets the preferences
 * helper through the base data source's injector, sets the account credits cache through this
 * type's own injector, and returns it. Each provider is read once per build.
 * newAccountCreditsDataCache skips both steps and returns an object whose two fields are still
 * unset.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountCreditsDataCache_Factory implements Factory<AccountCreditsDataCache> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<AccountCreditsCache> cacheProvider;

  public AccountCreditsDataCache_Factory(Provider<PreferencesHelper> preferencesProvider,
      Provider<AccountCreditsCache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AccountCreditsDataCache get() {
    return provideInstance(preferencesProvider, cacheProvider);
  }

  public static AccountCreditsDataCache provideInstance(Provider<PreferencesHelper> preferencesProvider,
      Provider<AccountCreditsCache> cacheProvider) {
    // Preferences are injected before the cache; if the preferences provider throws, the cache
    // provider is never called and no object is returned.
    AccountCreditsDataCache instance = new AccountCreditsDataCache();
    BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    AccountCreditsDataCache_MembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static AccountCreditsDataCache_Factory create(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<AccountCreditsCache> cacheProvider) {
    return new AccountCreditsDataCache_Factory(preferencesProvider, cacheProvider);
  }

  public static AccountCreditsDataCache newAccountCreditsDataCache() {
    return new AccountCreditsDataCache();
  }
}
