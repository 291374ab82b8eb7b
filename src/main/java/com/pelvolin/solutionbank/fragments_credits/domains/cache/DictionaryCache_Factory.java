/*
 * Supplies DictionaryCache objects through a single shared factory. Every get or static builder
 * call creates a fresh cache; only the factory returned by create is reused.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import dagger.internal.Factory;

public final class DictionaryCache_Factory implements Factory<DictionaryCache> {
  private static final DictionaryCache_Factory INSTANCE = new DictionaryCache_Factory();

  @Override
  public DictionaryCache get() {
    return provideInstance();
  }

  public static DictionaryCache provideInstance() {
    return new DictionaryCache();
  }

  public static DictionaryCache_Factory create() {
    return INSTANCE;
  }

  public static DictionaryCache newDictionaryCache() {
    return new DictionaryCache();
  }
}
