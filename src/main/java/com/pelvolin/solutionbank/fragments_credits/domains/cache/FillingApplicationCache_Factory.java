/*
 * Supplies FillingApplicationCache objects through one shared factory object. get, provideInstance
 * and newFillingApplicationCache each call the constructor and so return a new cache every time,
 * while create always returns the same factory.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache;

import dagger.internal.Factory;

public final class FillingApplicationCache_Factory implements Factory<FillingApplicationCache> {
  private static final FillingApplicationCache_Factory INSTANCE = new FillingApplicationCache_Factory();

  @Override
  public FillingApplicationCache get() {
    return provideInstance();
  }

  public static FillingApplicationCache provideInstance() {
    return new FillingApplicationCache();
  }

  public static FillingApplicationCache_Factory create() {
    return INSTANCE;
  }

  public static FillingApplicationCache newFillingApplicationCache() {
    return new FillingApplicationCache();
  }
}
