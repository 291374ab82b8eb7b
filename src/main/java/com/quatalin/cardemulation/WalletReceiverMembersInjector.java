package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injectable fields of an ExecutorStarter from eight providers. Nothing is resolved
 * until injectAll runs.
 */
public final class WalletReceiverMembersInjector implements MembersInjector2<ExecutorStarter> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> primaryCdProvider;

  private final Provider2<CardSession> secondaryCdProvider;

  private final Provider2<CardStore> dataStoreProvider;

  private final Provider2<Notifier> securityMonitorProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public WalletReceiverMembersInjector(
      Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider, Provider2<CardStore> dataStoreProvider, Provider2<Notifier> securityMonitorProvider, Provider2<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.primaryCdProvider = primaryCdProvider;
    this.secondaryCdProvider = secondaryCdProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.securityMonitorProvider = securityMonitorProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector2
   * interface type.
   */
  public static MembersInjector2<ExecutorStarter> create(
      Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider, Provider2<CardStore> dataStoreProvider, Provider2<Notifier> securityMonitorProvider, Provider2<WalletListener> walletListenerProvider) {
    return new WalletReceiverMembersInjector(contextProvider, executorProvider, preferencesProvider, primaryCdProvider, secondaryCdProvider, dataStoreProvider, securityMonitorProvider, walletListenerProvider);
  }

  @Override
  public void injectAll(ExecutorStarter instance) {
    // Each non-CardSession provider is queried once per call. Calling injectAll again overwrites
    // the fields with fresh get() results.
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // Both CardSession providers are stored themselves, so sessions are obtained later by the
    // instance and not here.
    injectPrimaryCdProvider(instance, primaryCdProvider);
    injectSecondaryCdProvider(instance, secondaryCdProvider);
    injectDataStore(instance, dataStoreProvider.get());
    injectNotifier(instance, securityMonitorProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * Each inject method writes exactly one field and can be used alone.
   */
  public static void injectContext(ExecutorStarter instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(ExecutorStarter instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(ExecutorStarter instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @CardSessionQualifier
  public static void injectPrimaryCdProvider(ExecutorStarter instance,
      Provider2<CardSession> primaryCdProvider) {
    instance.primaryCdProvider = primaryCdProvider;
  }

  @CardSessionQualifier
  public static void injectSecondaryCdProvider(ExecutorStarter instance,
      Provider2<CardSession> secondaryCdProvider) {
    instance.secondaryCdProvider = secondaryCdProvider;
  }

  public static void injectDataStore(ExecutorStarter instance, CardStore dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * The Notifier lands in the field notifier.
   */
  public static void injectNotifier(ExecutorStarter instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectWalletListener(ExecutorStarter instance,
      WalletListener walletListener) {
    instance.listener = walletListener;
  }
}
