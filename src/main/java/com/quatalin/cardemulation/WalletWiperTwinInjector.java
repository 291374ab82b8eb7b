package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Members injector for WalletWipeTaskAlt3: copies each dependency into a field of an existing
 * instance. Field names differ from provider names, e.g. keyManager goes to walletStore and
 * notifier to walletHandler.
 */
public final

class WalletWiperTwinInjector implements MembersInjector2<WalletWipeTaskAlt3> {
  private final Provider2<ExecutorService> executorServiceProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<ConfigStore> configProvider;

  private final Provider2<CardSession> primaryCardProvider;

  private final Provider2<CardSession> backupCardProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> keyManagerProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public WalletWiperTwinInjector(Provider2<ExecutorService> executorServiceProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> configProvider, Provider2<CardSession> primaryCardProvider, Provider2<CardSession> backupCardProvider, Provider2<Context> contextProvider, Provider2<CardStore> keyManagerProvider, Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.primaryCardProvider = primaryCardProvider;
    this.backupCardProvider = backupCardProvider;
    this.contextProvider = contextProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.notifierProvider = notifierProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Each provider is resolved once per call, except the two card providers, which are passed as
   * providers so the instance can obtain sessions later.
   */
  @Override
  public void injectMembers(WalletWipeTaskAlt3 instance) {
    injectExecutorService(instance, executorServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectConfig(instance, configProvider.get());
    injectPrimaryCardProvider(instance, primaryCardProvider);
    injectBackupCardProvider(instance, backupCardProvider);
    injectContext(instance, contextProvider.get());
    injectKeyManager(instance, keyManagerProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * Returns a new injector on every call; nothing is cached.
   */
  public static MembersInjector2<WalletWipeTaskAlt3> create(Provider2<ExecutorService> executorServiceProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> configProvider, Provider2<CardSession> primaryCardProvider, Provider2<CardSession> backupCardProvider, Provider2<Context> contextProvider, Provider2<CardStore> keyManagerProvider, Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
    return new WalletWiperTwinInjector(executorServiceProvider, preferencesProvider, configProvider, primaryCardProvider, backupCardProvider, contextProvider, keyManagerProvider, notifierProvider, walletListenerProvider);
  }

  /**
   * Injects an instance field to be injected dependency directly.
   */
  public static void injectExecutorService(WalletWipeTaskAlt3 instance,
      ExecutorService executorService) {
    // Each helper writes one field directly, so these fields must be reachable from this package.
    instance.executor = executorService;
  }

  /**
   * Injects an instance field to be injected dependency directly.
   */
  public static void injectPreferences(WalletWipeTaskAlt3 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Injects an instance field to be injected dependency directly.
   */
  public static void injectConfig(WalletWipeTaskAlt3 instance, ConfigStore config) {
    instance.hostConfig = config;
  }

  /**
   * Injects an instance field to be injected dependency directly.
   */
  @Qualifier
  public static void injectPrimaryCardProvider(WalletWipeTaskAlt3 instance,
      Provider2<CardSession> primaryCardProvider) {
    // Both card providers share one type and one qualifier; only the target field tells primary
    // from secondary, so swapping the calls in injectMembers would swap the sessions.
    instance.primaryCards = primaryCardProvider;
  }

  /**
   * Injects an instance field to be injected dependency directly.
   */
  @Qualifier
  public static void injectBackupCardProvider(WalletWipeTaskAlt3 instance,
      Provider2<CardSession> backupCardProvider) {
    // Kept as a provider, not a resolved session, so each get() on it happens when the instance
    // asks.
    instance.secondaryCards = backupCardProvider;
  }

  /**
   * Injects an instance field to be injected dependency directly.
   */
  public static void injectContext(WalletWipeTaskAlt3 instance, Context context) {
    instance.context = context;
  }

  /**
   * Injects an instance field to be injected dependency directly.
   */
  public static void injectKeyManager(WalletWipeTaskAlt3 instance, CardStore keyManager) {
    instance.walletStore = keyManager;
  }

  /**
   * Injects an instance field to be injected dependency directly.
   */
  public static void injectNotifier(WalletWipeTaskAlt3 instance, Notifier notifier) {
    instance.walletHandler = notifier;
  }

  /**
   * Injects an instance field to be injected dependency directly.
   */
  public static void injectWalletListener(WalletWipeTaskAlt3 instance,
      WalletListener walletListener) {
    instance.listener = walletListener;
  }
}
