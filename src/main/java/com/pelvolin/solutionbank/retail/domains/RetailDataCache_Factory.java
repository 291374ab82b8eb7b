/*
 * Dagger factory for RetailDataCache with no dependencies, so create() returns one shared factory
 * instance, while get() still builds a new cache on every call.
 */
package com.pelvolin.solutionbank.retail.domains;

import dagger.internal.Factory;

public final class RetailDataCache_Factory implements Factory<RetailDataCache> {
    private static final RetailDataCache_Factory INSTANCE = new RetailDataCache_Factory();

    @Override
    public RetailDataCache get() {
        return provideInstance();
    }

    public static RetailDataCache provideInstance() {
        return new RetailDataCache();
    }

    public static RetailDataCache_Factory create() {
        return INSTANCE;
    }

    public static RetailDataCache newRetailDataCache() {
        return new RetailDataCache();
    }
}
