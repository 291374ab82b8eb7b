/*
 * Dagger members injector that sets the retail cache data source on an existing RetailController,
 * taking the value from its provider each time injectMembers runs.
 */
package com.pelvolin.solutionbank.retail.domains;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetailController_MembersInjector implements MembersInjector<RetailController> {
    private final Provider<RetailCacheDataSource> retailCacheDataSourceProvider;

    public RetailController_MembersInjector(Provider<RetailCacheDataSource> retailCacheDataSourceProvider) {
        this.retailCacheDataSourceProvider = retailCacheDataSourceProvider;
    }

    public static MembersInjector<RetailController> create(
            Provider<RetailCacheDataSource> retailCacheDataSourceProvider) {
        return new RetailController_MembersInjector(retailCacheDataSourceProvider);
    }

    @Override
    public void injectMembers(RetailController instance) {
        injectRetailCacheDataSource(instance, retailCacheDataSourceProvider.get());
    }

    /**
     * Static, so a caller can assign a data source directly without going through a provider; it
     * replaces any value already in the field.
     */
    public static void injectRetailCacheDataSource(RetailController instance,
                                                   RetailCacheDataSource retailCacheDataSource) {
        instance.retailCacheDataSource = retailCacheDataSource;
    }
}
