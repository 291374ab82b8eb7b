/*
 * Sets the preferences field of a BaseDataSource from a Provider of PreferencesHelper.
 * injectMembers fetches an instance on each call. The static injectPreferences lets a component
 * assign the field directly.
 */
package com.pelvolin.solutionbank.base.cache;

import com.pelvolin.solutionbank.base.common.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDataSource_MembersInjector implements MembersInjector<BaseDataSource> {
  private final Provider<PreferencesHelper> preferencesProvider;

  public BaseDataSource_MembersInjector(Provider<PreferencesHelper> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BaseDataSource> create(
      Provider<PreferencesHelper> preferencesProvider) {
    return new BaseDataSource_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(BaseDataSource instance) {
    // Calls get on every injection, so whether instances are shared depends on how the provider is
    // scoped.
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(BaseDataSource instance, PreferencesHelper preferences) {
    instance.preferences = preferences;
  }
}
