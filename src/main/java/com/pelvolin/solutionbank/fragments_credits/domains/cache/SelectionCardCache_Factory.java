/*
 * Supplies SelectionCardCache objects: create() returns one shared stateless factory, while get(),
 * provideInstance and newSelectionCardCache each build a new cache per call, so sharing one cache
 * must come from an outside scope.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import dagger.internal.Factory;

public final class SelectionCardCache_Factory implements Factory<SelectionCardCache> {
  private static final SelectionCardCache_Factory INSTANCE = new SelectionCardCache_Factory();

  @Override
  public SelectionCardCache get() {
    return provideInstance();
  }

  public static SelectionCardCache provideInstance() {
    return new SelectionCardCache();
  }

  public static SelectionCardCache_Factory create() {
    return INSTANCE;
  }

  public static SelectionCardCache newSelectionCardCache() {
    return new SelectionCardCache();
  }
}
