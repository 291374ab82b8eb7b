/*
 * Fills the seven cache data-source fields of an existing SelectionCreditController instead of
 * passing them to its constructor. The seven providers are stored when the injector is built.
 * injectMembers takes one value from each provider and hands it to a matching static setter, which
 * writes straight into the controller's field. The setters can also be called on their own to set
 * a single field without a provider. Because they assign the fields directly, those fields must
 * stay visible within this package for the class to compile.
 */
package com.pelvolin.solutionbank.fragments_credits.domains;

import com.pelvolin.solutionbank.fragments_credits.domains.cache.ConditionsCreditCacheDataSource;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.DictionaryCacheDataSource;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.FillingApplicationCacheDataSource;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.FillingItemsCacheDataSource;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.SelectionCardCacheDataSource;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.SelectionCreditCacheDataSource;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.VerifyUserDataCacheDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectionCreditController_MembersInjector implements MembersInjector<SelectionCreditController> {
  /**
   * Each provider is kept for the injector's whole life and read once per injectMembers call. If a
   * provider builds a new object on every get, each controller gets its own data source. If it
   * returns one shared object, all controllers get the same one.
   */
  private final Provider<SelectionCreditCacheDataSource> cacheSelectionCreditDataSourceProvider;

  private final Provider<SelectionCardCacheDataSource> cacheSelectionCardDataSourceProvider;

  private final Provider<VerifyUserDataCacheDataSource> cacheVerifyUserDataSourceProvider;

  private final Provider<FillingApplicationCacheDataSource> cacheFillingAppDataDataSourceProvider;

  private final Provider<DictionaryCacheDataSource> cacheDictionaryDataSourceProvider;

  private final Provider<ConditionsCreditCacheDataSource> conditionsCreditCacheDataSourceProvider;

  private final Provider<FillingItemsCacheDataSource> fillingItemsCacheDataSourceProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved yet. A null provider
   * shows up only later, as a NullPointerException at its get call inside injectMembers.
   */
  public SelectionCreditController_MembersInjector(
      Provider<SelectionCreditCacheDataSource> cacheSelectionCreditDataSourceProvider,
      Provider<SelectionCardCacheDataSource> cacheSelectionCardDataSourceProvider,
      Provider<VerifyUserDataCacheDataSource> cacheVerifyUserDataSourceProvider,
      Provider<FillingApplicationCacheDataSource> cacheFillingAppDataDataSourceProvider,
      Provider<DictionaryCacheDataSource> cacheDictionaryDataSourceProvider,
      Provider<ConditionsCreditCacheDataSource> conditionsCreditCacheDataSourceProvider,
      Provider<FillingItemsCacheDataSource> fillingItemsCacheDataSourceProvider) {
    this.cacheSelectionCreditDataSourceProvider = cacheSelectionCreditDataSourceProvider;
    this.cacheSelectionCardDataSourceProvider = cacheSelectionCardDataSourceProvider;
    this.cacheVerifyUserDataSourceProvider = cacheVerifyUserDataSourceProvider;
    this.cacheFillingAppDataDataSourceProvider = cacheFillingAppDataDataSourceProvider;
    this.cacheDictionaryDataSourceProvider = cacheDictionaryDataSourceProvider;
    this.conditionsCreditCacheDataSourceProvider = conditionsCreditCacheDataSourceProvider;
    this.fillingItemsCacheDataSourceProvider = fillingItemsCacheDataSourceProvider;
  }

  /**
   * Returns a new injector over the seven providers in the constructor's order. Each Provider has
   * a different type argument, so passing two of them in swapped positions fails to compile rather
   * than wiring the wrong field.
   */
  public static MembersInjector<SelectionCreditController> create(
      Provider<SelectionCreditCacheDataSource> cacheSelectionCreditDataSourceProvider,
      Provider<SelectionCardCacheDataSource> cacheSelectionCardDataSourceProvider,
      Provider<VerifyUserDataCacheDataSource> cacheVerifyUserDataSourceProvider,
      Provider<FillingApplicationCacheDataSource> cacheFillingAppDataDataSourceProvider,
      Provider<DictionaryCacheDataSource> cacheDictionaryDataSourceProvider,
      Provider<ConditionsCreditCacheDataSource> conditionsCreditCacheDataSourceProvider,
      Provider<FillingItemsCacheDataSource> fillingItemsCacheDataSourceProvider) {
    return new SelectionCreditController_MembersInjector(cacheSelectionCreditDataSourceProvider, cacheSelectionCardDataSourceProvider, cacheVerifyUserDataSourceProvider, cacheFillingAppDataDataSourceProvider, cacheDictionaryDataSourceProvider, conditionsCreditCacheDataSourceProvider, fillingItemsCacheDataSourceProvider);
  }

  @Override
  public void injectMembers(SelectionCreditController instance) {
    // Fields are filled in declaration order, each from a fresh get call. If one provider throws,
    // the fields set before it stay filled and the fields after it keep their earlier values.
    injectCacheSelectionCreditDataSource(instance, cacheSelectionCreditDataSourceProvider.get());
    injectCacheSelectionCardDataSource(instance, cacheSelectionCardDataSourceProvider.get());
    injectCacheVerifyUserDataSource(instance, cacheVerifyUserDataSourceProvider.get());
    injectCacheFillingAppDataDataSource(instance, cacheFillingAppDataDataSourceProvider.get());
    injectCacheDictionaryDataSource(instance, cacheDictionaryDataSourceProvider.get());
    injectConditionsCreditCacheDataSource(instance, conditionsCreditCacheDataSourceProvider.get());
    injectFillingItemsCacheDataSource(instance, fillingItemsCacheDataSourceProvider.get());
  }

  /**
   * Each static setter writes one field and does nothing else. It performs no checks, so a null
   * data source clears the field, and a null instance throws NullPointerException.
   */
  public static void injectCacheSelectionCreditDataSource(
      SelectionCreditController instance,
      SelectionCreditCacheDataSource cacheSelectionCreditDataSource) {
    instance.cacheSelectionCreditDataSource = cacheSelectionCreditDataSource;
  }

  public static void injectCacheSelectionCardDataSource(
      SelectionCreditController instance,
      SelectionCardCacheDataSource cacheSelectionCardDataSource) {
    instance.cacheSelectionCardDataSource = cacheSelectionCardDataSource;
  }

  public static void injectCacheVerifyUserDataSource(
      SelectionCreditController instance,
      VerifyUserDataCacheDataSource cacheVerifyUserDataSource) {
    instance.cacheVerifyUserDataSource = cacheVerifyUserDataSource;
  }

  public static void injectCacheFillingAppDataDataSource(
      SelectionCreditController instance,
      FillingApplicationCacheDataSource cacheFillingAppDataDataSource) {
    instance.cacheFillingAppDataDataSource = cacheFillingAppDataDataSource;
  }

  public static void injectCacheDictionaryDataSource(
      SelectionCreditController instance,
      DictionaryCacheDataSource cacheDictionaryDataSource) {
    instance.cacheDictionaryDataSource = cacheDictionaryDataSource;
  }

  public static void injectConditionsCreditCacheDataSource(
      SelectionCreditController instance,
      ConditionsCreditCacheDataSource conditionsCreditCacheDataSource) {
    instance.conditionsCreditCacheDataSource = conditionsCreditCacheDataSource;
  }

  /**
   * Last of the seven setters; injectMembers calls it after the other six fields are already set.
   */
  public static void injectFillingItemsCacheDataSource(
      SelectionCreditController instance,
      FillingItemsCacheDataSource fillingItemsCacheDataSource) {
    instance.fillingItemsCacheDataSource = fillingItemsCacheDataSource;
  }
}
