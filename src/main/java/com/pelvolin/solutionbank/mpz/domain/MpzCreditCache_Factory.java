/*
 * Dagger factory for MpzCreditCache, which has no dependencies. create always hands back one
 * shared factory, yet every get or provideInstance call builds a new cache.
 */
package com.pelvolin.solutionbank.mpz.domain;

import dagger.internal.Factory;

public final class MpzCreditCache_Factory implements Factory<MpzCreditCache> {
  private static final MpzCreditCache_Factory INSTANCE = new MpzCreditCache_Factory();

  @Override
  public MpzCreditCache get() {
    return provideInstance();
  }

  public static MpzCreditCache provideInstance() {
    return new MpzCreditCache();
  }

  public static MpzCreditCache_Factory create() {
    return INSTANCE;
  }

  public static MpzCreditCache newMpzCreditCache() {
    return new MpzCreditCache();
  }
}
