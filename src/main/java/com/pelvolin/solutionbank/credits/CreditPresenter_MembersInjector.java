/*
 * Fills the two @Inject cache fields of CreditPresenter. injectMembers asks each stored provider
 * for an instance and assigns it through a static helper that writes the field directly. This
 * works because the fields are package-private and this class is in the same package. Providers
 * are stored instead of instances, so every injectMembers call asks them again.
 */
package com.pelvolin.solutionbank.credits;

import com.pelvolin.solutionbank.fragments_credits.domains.cache.AccountCreditsDataCache;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.ConditionsCreditCacheDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditPresenter_MembersInjector implements MembersInjector<CreditPresenter> {
  private final Provider<AccountCreditsDataCache> accountCreditsDataCacheProvider;

  private final Provider<ConditionsCreditCacheDataSource>
      conditionsCreditCacheDataSourceProvider;

  public CreditPresenter_MembersInjector(
      Provider<AccountCreditsDataCache> accountCreditsDataCacheProvider,
      Provider<ConditionsCreditCacheDataSource> conditionsCreditCacheDataSourceProvider) {
    this.accountCreditsDataCacheProvider = accountCreditsDataCacheProvider;
    this.conditionsCreditCacheDataSourceProvider = conditionsCreditCacheDataSourceProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor with the same two providers.
   */
  public static MembersInjector<CreditPresenter> create(
      Provider<AccountCreditsDataCache> accountCreditsDataCacheProvider,
      Provider<ConditionsCreditCacheDataSource> conditionsCreditCacheDataSourceProvider) {
    return new CreditPresenter_MembersInjector(
        accountCreditsDataCacheProvider, conditionsCreditCacheDataSourceProvider);
  }

  /**
   * Sets the account credits cache first, then the conditions cache.
   */
  @Override
  public void injectMembers(CreditPresenter instance) {
    injectAccountCreditsDataCache(instance, accountCreditsDataCacheProvider.get());
    injectConditionsCreditCacheDataSource(instance, conditionsCreditCacheDataSourceProvider.get());
  }

  /**
   * Can be called on its own to set one field without touching the other.
   */
  public static void injectAccountCreditsDataCache(CreditPresenter instance,
      AccountCreditsDataCache accountCreditsDataCache) {
    instance.accountCreditsDataCache = accountCreditsDataCache;
  }

  public static void injectConditionsCreditCacheDataSource(CreditPresenter instance,
      ConditionsCreditCacheDataSource conditionsCreditCacheDataSource) {
    instance.conditionsCreditCacheDataSource = conditionsCreditCacheDataSource;
  }
}
