package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import dagger.internal.Factory;

/**
 * Supplies VerifyUserDataCache objects: create() returns one shared stateless factory, while
 * get(), provideInstance and newVerifyUserDataCache each build a new cache per call, so sharing
 * one cache must come from an outside scope.
 */
public final class VerifyUserDataCache_Factory implements Factory<VerifyUserDataCache> {
  private static final VerifyUserDataCache_Factory INSTANCE = new VerifyUserDataCache_Factory();

  @Override
  public VerifyUserDataCache get() {
    return provideInstance();
  }

  public static VerifyUserDataCache provideInstance() {
    return new VerifyUserDataCache();
  }

  public static VerifyUserDataCache_Factory create() {
    return INSTANCE;
  }

  public static VerifyUserDataCache newVerifyUserDataCache() {
    return new VerifyUserDataCache();
  }
}
