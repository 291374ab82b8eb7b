/*
 * Fills an already created AccountCreditsDataCache with a preferences helper and an account
 * credits cache. Each is taken fresh from its provider every time injectMembers runs. Preferences
 * go through the base data source's injector, and the cache goes through injectCache here. The
 * factory in this package also calls injectCache, so changing its signature affects both classes.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountCreditsDataCache_MembersInjector implements MembersInjector<AccountCreditsDataCache> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<AccountCreditsCache> cacheProvider;

  public AccountCreditsDataCache_MembersInjector(Provider<PreferencesHelper> preferencesProvider,
      Provider<AccountCreditsCache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<AccountCreditsDataCache> create(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<AccountCreditsCache> cacheProvider) {
    return new AccountCreditsDataCache_MembersInjector(preferencesProvider, cacheProvider);
  }

  @Override
  public void injectMembers(AccountCreditsDataCache instance) {
    BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  /**
   * Plain field write with no checks; a null cache is stored as given.
   */
  public static void injectCache(AccountCreditsDataCache instance, AccountCreditsCache cache) {
    instance.cache = cache;
  }
}
