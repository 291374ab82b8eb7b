/*
 * Supplies FillingItemsCache objects: create() returns one shared stateless factory, while get(),
 * provideInstance and newFillingItemsCache each build a new cache per call, so sharing one cache
 * must come from an outside scope.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import dagger.internal.Factory;

public final class FillingItemsCache_Factory implements Factory<FillingItemsCache> {
  private static final FillingItemsCache_Factory INSTANCE = new FillingItemsCache_Factory();

  @Override
  public FillingItemsCache get() {
    return provideInstance();
  }

  public static FillingItemsCache provideInstance() {
    return new FillingItemsCache();
  }

  public static FillingItemsCache_Factory create() {
    return INSTANCE;
  }

  public static FillingItemsCache newFillingItemsCache() {
    return new FillingItemsCache();
  }
}
