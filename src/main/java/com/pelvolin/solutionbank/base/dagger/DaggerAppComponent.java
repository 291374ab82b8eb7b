/*
 * Builds the app's cache and data-source objects and injects them into the credit, retail and Mpz
 * controllers and presenters. The Builder requires a PreferencesModule. initialize then creates
 * the providers in dependency order and wraps each one in DoubleCheck, so each object is created
 * once per component on the first get and reused after that. Each data-source provider combines
 * the shared PreferencesHelper provider with its own cache provider, so every data source receives
 * the same preferences instance. The inject methods pass these shared instances into the target's
 * fields through the matching MembersInjector static setters; two of the inject overloads set
 * nothing.
 */
package com.pelvolin.solutionbank.base.dagger;

import com.pelvolin.solutionbank.base.common.PreferencesHelper;
import com.pelvolin.solutionbank.credits.CreditPresenter;
import com.pelvolin.solutionbank.credits.CreditPresenter_MembersInjector;
import com.pelvolin.solutionbank.fragments_credits.domains.SelectionCreditController;
import com.pelvolin.solutionbank.fragments_credits.domains.SelectionCreditController_MembersInjector;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.AccountCreditsCache;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.AccountCreditsCache_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.AccountCreditsDataCache;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.AccountCreditsDataCache_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.ConditionsCreditCache;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.ConditionsCreditCacheDataSource;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.ConditionsCreditCacheDataSource_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.ConditionsCreditCache_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.DictionaryCache;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.DictionaryCacheDataSource;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.DictionaryCacheDataSource_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.DictionaryCache_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.FillingApplicationCacheDataSource;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.FillingApplicationCacheDataSource_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.FillingItemsCache;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.FillingItemsCacheDataSource;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.FillingItemsCacheDataSource_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.FillingItemsCache_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.OrderFormDataCache;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.OrderFormDataCache_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.SelectionCardCache;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.SelectionCardCacheDataSource;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.SelectionCardCacheDataSource_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.SelectionCardCache_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.SelectionCreditCache;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.SelectionCreditCacheDataSource;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.SelectionCreditCacheDataSource_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.SelectionCreditCache_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.VerifyUserDataCache;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.VerifyUserDataCacheDataSource;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.VerifyUserDataCacheDataSource_Factory;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.VerifyUserDataCache_Factory;
import com.pelvolin.solutionbank.fragments_credits.presentation.presenters.ConditionsCreditPresenter;
import com.pelvolin.solutionbank.fragments_credits.presentation.presenters.SelectionCardEnrollmentPresenter;
import com.pelvolin.solutionbank.mpz.domain.MpzCreditCache;
import com.pelvolin.solutionbank.mpz.domain.MpzCreditCacheDataSource;
import com.pelvolin.solutionbank.mpz.domain.MpzCreditCacheDataSource_Factory;
import com.pelvolin.solutionbank.mpz.domain.MpzCreditCache_Factory;
import com.pelvolin.solutionbank.mpz.domain.MpzCreditController;
import com.pelvolin.solutionbank.mpz.domain.MpzCreditController_MembersInjector;
import com.pelvolin.solutionbank.retail.domains.RetailCacheDataSource;
import com.pelvolin.solutionbank.retail.domains.RetailCacheDataSource_Factory;
import com.pelvolin.solutionbank.retail.domains.RetailController;
import com.pelvolin.solutionbank.retail.domains.RetailController_MembersInjector;
import com.pelvolin.solutionbank.retail.domains.RetailDataCache;
import com.pelvolin.solutionbank.retail.domains.RetailDataCache_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Every provider field is assigned once in initialize and is not reassigned afterwards.
   */
  private Provider<SelectionCreditCache> selectionCreditCacheProvider;

  private Provider<SelectionCreditCacheDataSource> selectionCreditCacheDataSourceProvider;

  /**
   * The single PreferencesHelper provider for this component, passed to every data-source factory
   * in initialize.
   */
  private Provider<PreferencesHelper> providePreferences$app_releaseProvider;

  private Provider<SelectionCardCache> selectionCardCacheProvider;

  private Provider<SelectionCardCacheDataSource> selectionCardCacheDataSourceProvider;

  private Provider<VerifyUserDataCache> verifyUserDataCacheProvider;

  private Provider<VerifyUserDataCacheDataSource> verifyUserDataCacheDataSourceProvider;

  private Provider<OrderFormDataCache> orderFormDataCacheProvider;

  /**
   * Built from orderFormDataCacheProvider, not from a cache with a matching name.
   */
  private Provider<FillingApplicationCacheDataSource> fillingApplicationCacheDataSourceProvider;

  private Provider<DictionaryCache> dictionaryCacheProvider;

  private Provider<DictionaryCacheDataSource> dictionaryCacheDataSourceProvider;

  private Provider<ConditionsCreditCache> conditionsCreditCacheProvider;

  private Provider<ConditionsCreditCacheDataSource> conditionsCreditCacheDataSourceProvider;

  private Provider<FillingItemsCache> fillingItemsCacheProvider;

  private Provider<FillingItemsCacheDataSource> fillingItemsCacheDataSourceProvider;

  private Provider<AccountCreditsCache> accountCreditsCacheProvider;

  /**
   * The data source that CreditPresenter receives, built from accountCreditsCacheProvider and the
   * shared preferences.
   */
  private Provider<AccountCreditsDataCache> accountCreditsDataCacheProvider;

  private Provider<RetailDataCache> retailDataCacheProvider;

  /**
   * Built from retailDataCacheProvider and the shared preferences.
   */
  private Provider<RetailCacheDataSource> retailCacheDataSourceProvider;

  private Provider<MpzCreditCache> mpzCreditCacheProvider;

  private Provider<MpzCreditCacheDataSource> mpzCreditCacheDataSourceProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the module
   * is present.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider must be assigned before any factory that takes it as an
   * argument. That is why preferences comes first and each cache comes before its data source. For
   * example, selectionCreditCacheDataSourceProvider receives the preferences and
   * selectionCreditCacheProvider fields set on the lines above it; moving it higher would pass
   * null.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck makes the module's preferences method run at most once for this component, on
    // the first get.
    this.providePreferences$app_releaseProvider = DoubleCheck.provider(PreferencesModule_ProvidePreferences$app_releaseFactory.create(builder.preferencesModule));
    // The cache factories take no arguments, so their order relative to each other does not
    // matter; they only have to come before their data sources.
    this.selectionCreditCacheProvider = DoubleCheck.provider(SelectionCreditCache_Factory.create());
    this.selectionCreditCacheDataSourceProvider = DoubleCheck.provider(SelectionCreditCacheDataSource_Factory.create(providePreferences$app_releaseProvider, selectionCreditCacheProvider));
    this.selectionCardCacheProvider = DoubleCheck.provider(SelectionCardCache_Factory.create());
    this.selectionCardCacheDataSourceProvider = DoubleCheck.provider(SelectionCardCacheDataSource_Factory.create(providePreferences$app_releaseProvider, selectionCardCacheProvider));
    this.verifyUserDataCacheProvider = DoubleCheck.provider(VerifyUserDataCache_Factory.create());
    this.verifyUserDataCacheDataSourceProvider = DoubleCheck.provider(VerifyUserDataCacheDataSource_Factory.create(providePreferences$app_releaseProvider, verifyUserDataCacheProvider));
    this.orderFormDataCacheProvider = DoubleCheck.provider(OrderFormDataCache_Factory.create());
    this.fillingApplicationCacheDataSourceProvider = DoubleCheck.provider(FillingApplicationCacheDataSource_Factory.create(providePreferences$app_releaseProvider, orderFormDataCacheProvider));
    this.dictionaryCacheProvider = DoubleCheck.provider(DictionaryCache_Factory.create());
    this.dictionaryCacheDataSourceProvider = DoubleCheck.provider(DictionaryCacheDataSource_Factory.create(providePreferences$app_releaseProvider, dictionaryCacheProvider));
    this.conditionsCreditCacheProvider = DoubleCheck.provider(ConditionsCreditCache_Factory.create());
    this.conditionsCreditCacheDataSourceProvider = DoubleCheck.provider(ConditionsCreditCacheDataSource_Factory.create(providePreferences$app_releaseProvider, conditionsCreditCacheProvider));
    this.fillingItemsCacheProvider = DoubleCheck.provider(FillingItemsCache_Factory.create());
    this.fillingItemsCacheDataSourceProvider = DoubleCheck.provider(FillingItemsCacheDataSource_Factory.create(providePreferences$app_releaseProvider, fillingItemsCacheProvider));
    this.accountCreditsCacheProvider = DoubleCheck.provider(AccountCreditsCache_Factory.create());
    this.accountCreditsDataCacheProvider = DoubleCheck.provider(AccountCreditsDataCache_Factory.create(providePreferences$app_releaseProvider, accountCreditsCacheProvider));
    this.retailDataCacheProvider = DoubleCheck.provider(RetailDataCache_Factory.create());
    this.retailCacheDataSourceProvider = DoubleCheck.provider(RetailCacheDataSource_Factory.create(providePreferences$app_releaseProvider, retailDataCacheProvider));
    this.mpzCreditCacheProvider = DoubleCheck.provider(MpzCreditCache_Factory.create());
    this.mpzCreditCacheDataSourceProvider = DoubleCheck.provider(MpzCreditCacheDataSource_Factory.create(providePreferences$app_releaseProvider, mpzCreditCacheProvider));
  }

  @Override
  public void inject(SelectionCreditController selectionCreditController) {
    // Delegates to the private helper and ignores the instance it returns.
    injectSelectionCreditController(selectionCreditController);
  }

  @Override
  public void inject(CreditPresenter creditPresenter) {
    injectCreditPresenter(creditPresenter);
  }

  /**
   * Sets no fields on this type.
   */
  @Override
  public void inject(ConditionsCreditPresenter conditionsCreditPresenter) {
  }

  /**
   * Sets no fields on this type either.
   */
  @Override
  public void inject(SelectionCardEnrollmentPresenter selectCardEnrollmentPresenter) {
  }

  @Override
  public void inject(RetailController retailController) {
    injectRetailController(retailController);
  }

  @Override
  public void inject(MpzCreditController mpzCreditController) {
    injectMpzCreditController(mpzCreditController);
  }

  /**
   * Sets seven data-source fields. The first get on each provider creates the cache and data
   * source; later gets, including those from other inject methods, return the same objects.
   */
  private SelectionCreditController injectSelectionCreditController(
      SelectionCreditController instance) {
    SelectionCreditController_MembersInjector.injectCacheSelectionCreditDataSource(instance, selectionCreditCacheDataSourceProvider.get());
    SelectionCreditController_MembersInjector.injectCacheSelectionCardDataSource(instance, selectionCardCacheDataSourceProvider.get());
    SelectionCreditController_MembersInjector.injectCacheVerifyUserDataSource(instance, verifyUserDataCacheDataSourceProvider.get());
    SelectionCreditController_MembersInjector.injectCacheFillingAppDataDataSource(instance, fillingApplicationCacheDataSourceProvider.get());
    SelectionCreditController_MembersInjector.injectCacheDictionaryDataSource(instance, dictionaryCacheDataSourceProvider.get());
    // The same ConditionsCreditCacheDataSource instance that CreditPresenter receives, so both
    // targets work on one shared object.
    SelectionCreditController_MembersInjector.injectConditionsCreditCacheDataSource(instance, conditionsCreditCacheDataSourceProvider.get());
    SelectionCreditController_MembersInjector.injectFillingItemsCacheDataSource(instance, fillingItemsCacheDataSourceProvider.get());
    return instance;
  }

  private CreditPresenter injectCreditPresenter(CreditPresenter instance) {
    // CreditPresenter receives the account-credits data source and the shared conditions data
    // source, in that order.
    CreditPresenter_MembersInjector.injectAccountCreditsDataCache(instance, accountCreditsDataCacheProvider.get());
    CreditPresenter_MembersInjector.injectConditionsCreditCacheDataSource(instance, conditionsCreditCacheDataSourceProvider.get());
    return instance;
  }

  private RetailController injectRetailController(RetailController instance) {
    // RetailController receives one field, the retail data source built from the retail cache and
    // preferences.
    RetailController_MembersInjector.injectRetailCacheDataSource(instance, retailCacheDataSourceProvider.get());
    return instance;
  }

  private MpzCreditController injectMpzCreditController(MpzCreditController instance) {
    // MpzCreditController receives one field, the Mpz data source built from its cache and
    // preferences.
    MpzCreditController_MembersInjector.injectMpzCreditCacheDataSource(instance, mpzCreditCacheDataSourceProvider.get());
    return instance;
  }

  /**
   * Collects the module before building. Each build call creates a new component with its own set
   * of once-per-component instances.
   */
  public static final class Builder {
    private PreferencesModule preferencesModule;

    private Builder() {
    }

    public AppComponent build() {
      // The module is required because every data source depends on the preferences it provides.
      if (preferencesModule == null) {
        throw new IllegalStateException(PreferencesModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      // A null module fails here with a NullPointerException, so the check in build fires only
      // when this setter was never called.
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }
  }
}
