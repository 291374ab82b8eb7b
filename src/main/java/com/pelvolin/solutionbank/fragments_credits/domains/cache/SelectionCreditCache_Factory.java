package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import dagger.internal.Factory;

/**
 * Supplies SelectionCreditCache objects: create() returns one shared stateless factory, while
 * get(), provideInstance and newSelectionCreditCache each build a new cache per call, so sharing
 * one cache must come from an outside scope.
 */
public final class SelectionCreditCache_Factory implements Factory<SelectionCreditCache> {
  private static final SelectionCreditCache_Factory INSTANCE = new SelectionCreditCache_Factory();

  @Override
  public SelectionCreditCache get() {
    return provideInstance();
  }

  public static SelectionCreditCache provideInstance() {
    return new SelectionCreditCache();
  }

  public static SelectionCreditCache_Factory create() {
    return INSTANCE;
  }

  public static SelectionCreditCache newSelectionCreditCache() {
    return new SelectionCreditCache();
  }
}
