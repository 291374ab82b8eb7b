/*
 * Dagger factory that builds RetailCacheDataSource objects by calling the no-argument constructor
 * and then field-injecting the preferences helper and the retail data cache.
 */
package com.pelvolin.solutionbank.retail.domains;

import com.pelvolin.solutionbank.base.cache.BaseDataSource_MembersInjector;
import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetailCacheDataSource_Factory implements Factory<RetailCacheDataSource> {
    private final Provider<PreferencesHelper> preferencesProvider;

    private final Provider<RetailDataCache> cacheProvider;

    public RetailCacheDataSource_Factory(Provider<PreferencesHelper> preferencesProvider,
                                         Provider<RetailDataCache> cacheProvider) {
        this.preferencesProvider = preferencesProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public RetailCacheDataSource get() {
        // Each call builds a new data source; whether the cache inside it is shared depends on
        // what the provider returns.
        return provideInstance(preferencesProvider, cacheProvider);
    }

    public static RetailCacheDataSource provideInstance(Provider<PreferencesHelper> preferencesProvider,
                                                        Provider<RetailDataCache> cacheProvider) {
        // Preferences are set through the base data source injector before the retail cache, and
        // both providers are read at this point.
        RetailCacheDataSource instance = new RetailCacheDataSource();
        BaseDataSource_MembersInjector.injectPreferences(instance, preferencesProvider.get());
        RetailCacheDataSource_MembersInjector.injectCache(instance, cacheProvider.get());
        return instance;
    }

    public static RetailCacheDataSource_Factory create(
            Provider<PreferencesHelper> preferencesProvider,
            Provider<RetailDataCache> cacheProvider) {
        return new RetailCacheDataSource_Factory(preferencesProvider, cacheProvider);
    }

    /**
     * Returns a bare instance with neither field injected.
     */
    public static RetailCacheDataSource newRetailCacheDataSource() {
        return new RetailCacheDataSource();
    }
}
