/*
 * Factory that hands out the Context held by an HceModule after passing it through
 * Preconditions2.checkProvided; get and the static provideContext give the same result.
 */
package com.quatalin.cardemulation;

import android.content.Context;

public final class ContextProvider implements Factory2<Context> {
  private final HceModule module;

  public ContextProvider(HceModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(HceModule instance) {
    return Preconditions2.checkProvided(instance.getContext());
  }

  public static ContextProvider create(HceModule module) {
    return new ContextProvider(module);
  }
}
