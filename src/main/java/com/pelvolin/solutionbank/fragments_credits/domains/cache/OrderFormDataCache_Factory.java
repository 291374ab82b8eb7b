/*
 * Supplies OrderFormDataCache objects: create() returns one shared stateless factory, while get(),
 * provideInstance and newOrderFormDataCache each build a new cache per call, so sharing one cache
 * must come from an outside scope.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import dagger.internal.Factory;

public final class OrderFormDataCache_Factory implements Factory<OrderFormDataCache> {
  private static final OrderFormDataCache_Factory INSTANCE = new OrderFormDataCache_Factory();

  @Override
  public OrderFormDataCache get() {
    return provideInstance();
  }

  public static OrderFormDataCache provideInstance() {
    return new OrderFormDataCache();
  }

  public static OrderFormDataCache_Factory create() {
    return INSTANCE;
  }

  public static OrderFormDataCache newOrderFormDataCache() {
    return new OrderFormDataCache();
  }
}
