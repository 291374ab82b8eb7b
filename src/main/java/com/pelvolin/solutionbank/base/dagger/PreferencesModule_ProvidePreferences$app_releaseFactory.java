/*
 * Supplies the PreferencesHelper by calling PreferencesModule's providePreferences$app_release
 * method. get, provideInstance and the proxy method all lead to that one call, whose result is
 * checked for null. The factory does no caching; DaggerAppComponent wraps it in DoubleCheck so the
 * module method runs once per component.
 */
package com.pelvolin.solutionbank.base.dagger;

import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModule_ProvidePreferences$app_releaseFactory implements Factory<PreferencesHelper> {
  private final PreferencesModule module;

  public PreferencesModule_ProvidePreferences$app_releaseFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public PreferencesHelper get() {
    // Calls the module method again on every get; any reuse comes from the DoubleCheck wrapper.
    return provideInstance(module);
  }

  public static PreferencesHelper provideInstance(PreferencesModule module) {
    return proxyProvidePreferences$app_release(module);
  }

  public static PreferencesModule_ProvidePreferences$app_releaseFactory create(
      PreferencesModule module) {
    return new PreferencesModule_ProvidePreferences$app_releaseFactory(module);
  }

  public static PreferencesHelper proxyProvidePreferences$app_release(
      PreferencesModule instance) {
    // A null from the module method fails with a NullPointerException carrying this message,
    // because the method is not marked Nullable.
    return Preconditions.checkNotNull(
        instance.providePreferences$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
