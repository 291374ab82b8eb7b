/*
 * Dagger members injector that fills the fields of an existing RetailCacheDataSource: the
 * preferences helper from the base data source, then the retail data cache.
 */
package com.pelvolin.solutionbank.retail.domains;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetailCacheDataSource_MembersInjector implements MembersInjector<RetailCacheDataSource> {
    private final Provider<PreferencesHelper> preferencesProvider;

    private final Provider<RetailDataCache> cacheProvider;

    public RetailCacheDataSource_MembersInjector(Provider<PreferencesHelper> preferencesProvider,
                                                 Provider<RetailDataCache> cacheProvider) {
        this.preferencesProvider = preferencesProvider;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<RetailCacheDataSource> create(
            Provider<PreferencesHelper> preferencesProvider,
            Provider<RetailDataCache> cacheProvider) {
        return new RetailCacheDataSource_MembersInjector(preferencesProvider, cacheProvider);
    }

    /**
     * Pulls a value from each provider on every call and assigns the base-class preferences first,
     * then the cache.
     */
    @Override
    public void injectMembers(RetailCacheDataSource instance) {
        BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
        injectCache(instance, cacheProvider.get());
    }

    /**
     * Static, so the factory can reuse it when building new instances; it writes the cache field
     * directly, so that field must be reachable from this package.
     */
    public static void injectCache(RetailCacheDataSource instance, RetailDataCache cache) {
        instance.cache = cache;
    }
}
