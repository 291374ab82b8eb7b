package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Nothing is cached here. Every get() fetches the Context again and calls HceModule.getPreferences
 * anew.
 */
public final class PreferencesProvider implements Factory2<SharedPreferences> {
  private final HceModule module;

  private final Provider2<Context> contextProvider;

  public PreferencesProvider(HceModule module, Provider2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module, contextProvider.get());
  }

  public static PreferencesProvider create(HceModule module,
      Provider2<Context> contextProvider) {
    return new PreferencesProvider(module, contextProvider);
  }

  public static SharedPreferences providePreferences(HceModule instance,
      Context context) {
    return (SharedPreferences) Preconditions2.checkProvided(instance.getPreferences(context));
  }
}
