package com.quatalin.hce.http;

import com.quatalin.cardemulation.WalletPreferences;
import com.quatalin.cardemulation.MembersInjector2;
import com.quatalin.cardemulation.Provider2;

/**
 * Writes the starter and settingsStore fields of SynchronousHTTPResult directly, so those fields
 * must stay visible within this package.
 */
public final class SynchronousHTTPResult_MembersInjector implements MembersInjector2<SynchronousHTTPResult> {
  private final Provider2<SynchronousHTTPResultSecStarter> starterProvider;

  private final Provider2<WalletPreferences> settingsStoreProvider;

  public SynchronousHTTPResult_MembersInjector(Provider2<SynchronousHTTPResultSecStarter> starterProvider, Provider2<WalletPreferences> settingsStoreProvider) {
    this.starterProvider = starterProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  public static MembersInjector2<com.quatalin.hce.http.SynchronousHTTPResult> create(Provider2<SynchronousHTTPResultSecStarter> starterProvider, Provider2<WalletPreferences> settingsStoreProvider) {
    return new SynchronousHTTPResult_MembersInjector(starterProvider, settingsStoreProvider);
  }

  @Override
  public void injectMembers(com.quatalin.hce.http.SynchronousHTTPResult instance) {
    // Each injection asks starterProvider for a starter. If that provider is
    // SynchronousHTTPResultSecStarter_Factory, every injected object gets its own starter.
    injectStarter(instance, starterProvider.get());
    injectSettingsStore(instance, settingsStoreProvider.get());
  }

  public static void injectStarter(com.quatalin.hce.http.SynchronousHTTPResult instance, SynchronousHTTPResultSecStarter starter) {
    instance.starter = starter;
  }

  public static void injectSettingsStore(com.quatalin.hce.http.SynchronousHTTPResult instance, WalletPreferences settingsStore) {
    instance.settingsStore = settingsStore;
  }
}
