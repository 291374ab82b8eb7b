/*
 * Hands out ConditionsCreditCache objects through one shared factory object. get, provideInstance
 * and newConditionsCreditCache each call the constructor, so every call yields a distinct cache,
 * while create always returns the same factory.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import dagger.internal.Factory;

public final class ConditionsCreditCache_Factory implements Factory<ConditionsCreditCache> {
  private static final ConditionsCreditCache_Factory INSTANCE = new ConditionsCreditCache_Factory();

  @Override
  public ConditionsCreditCache get() {
    return provideInstance();
  }

  public static ConditionsCreditCache provideInstance() {
    return new ConditionsCreditCache();
  }

  public static ConditionsCreditCache_Factory create() {
    return INSTANCE;
  }

  public static ConditionsCreditCache newConditionsCreditCache() {
    return new ConditionsCreditCache();
  }
}
