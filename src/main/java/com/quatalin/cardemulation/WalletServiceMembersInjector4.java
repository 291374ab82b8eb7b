package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injectable fields of a WalletWipeTask24 from nine providers. No provider is queried at
 * construction; values are resolved only when injectAll runs.
 */
public final class WalletServiceMembersInjector4 implements MembersInjector2<WalletWipeTask24> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<ConfigStore> keyManagerProvider;

  private final Provider2<CardSession> wipeProvider;

  private final Provider2<CardSession> wipeProviderAlt;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> dataStoreProvider;

  private final Provider2<Notifier> securityMonitorProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public WalletServiceMembersInjector4(
      Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> keyManagerProvider, Provider2<CardSession> wipeProvider, Provider2<CardSession> wipeProviderAlt, Provider2<Context> contextProvider, Provider2<CardStore> dataStoreProvider, Provider2<Notifier> securityMonitorProvider, Provider2<WalletListener> walletListenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.wipeProvider = wipeProvider;
    this.wipeProviderAlt = wipeProviderAlt;
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.securityMonitorProvider = securityMonitorProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector2
   * interface type.
   */
  public static MembersInjector2<WalletWipeTask24> create(
      Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> keyManagerProvider, Provider2<CardSession> wipeProvider, Provider2<CardSession> wipeProviderAlt, Provider2<Context> contextProvider, Provider2<CardStore> dataStoreProvider, Provider2<Notifier> securityMonitorProvider, Provider2<WalletListener> walletListenerProvider) {
    return new WalletServiceMembersInjector4(executorProvider, preferencesProvider, keyManagerProvider, wipeProvider, wipeProviderAlt, contextProvider, dataStoreProvider, securityMonitorProvider, walletListenerProvider);
  }

  @Override
  public void injectAll(WalletWipeTask24 instance) {
    // Every provider except the two CardSession ones is queried once per injectAll call. The
    // instance keeps these values until it is injected again.
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectKeyManager(instance, keyManagerProvider.get());
    // The CardSession providers are stored as they are, not their values, so the task decides when
    // and how often to obtain a session.
    injectWipeProvider(instance, wipeProvider);
    injectWipeProviderAlt(instance, wipeProviderAlt);
    injectContext(instance, contextProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectSecurityMonitor(instance, securityMonitorProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * Each inject method writes one field and can be called on its own, without the other
   * dependencies.
   */
  public static void injectExecutor(WalletWipeTask24 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletWipeTask24 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectKeyManager(WalletWipeTask24 instance, ConfigStore keyManager) {
    // The ConfigStore lands in the field keyStoreHelper, not a field named after the parameter.
    instance.keyStoreHelper = keyManager;
  }

  @CardSessionQualifier
  public static void injectWipeProvider(WalletWipeTask24 instance,
      Provider2<CardSession> wipeProvider) {
    instance.primaryCdProvider = wipeProvider;
  }

  @CardSessionQualifier
  public static void injectWipeProviderAlt(WalletWipeTask24 instance,
      Provider2<CardSession> wipeProviderAlt) {
    instance.secondaryCdProvider = wipeProviderAlt;
  }

  public static void injectContext(WalletWipeTask24 instance, Context context) {
    instance.context = context;
  }

  public static void injectDataStore(WalletWipeTask24 instance, CardStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectSecurityMonitor(WalletWipeTask24 instance, Notifier securityMonitor) {
    // The Notifier lands in the field walletStore.
    instance.walletStore = securityMonitor;
  }

  public static void injectWalletListener(WalletWipeTask24 instance, WalletListener walletListener) {
    instance.listener = walletListener;
  }
}
