package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injected fields of a LegacyWalletWipeTask2 from nine providers, in the same order as
 * CardStoreInjector2. The static inject methods let generated code set one field directly.
 */
public final class KeyStoreInjector implements MembersInjector2<LegacyWalletWipeTask2> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<WalletPreferences> hostConfigProvider;

  private final Provider2<CardSession> primaryProvider;

  private final Provider2<CardSession> secondaryProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardDatabase> vaultProvider;

  private final Provider2<CompromiseReporter> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  public KeyStoreInjector(Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> hostConfigProvider, Provider2<CardSession> primaryProvider,
      Provider2<CardSession> secondaryProvider, Provider2<Context> contextProvider,
      Provider2<CardDatabase> vaultProvider, Provider2<CompromiseReporter> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.hostConfigProvider = hostConfigProvider;
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.contextProvider = contextProvider;
    this.vaultProvider = vaultProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Arguments go in constructor order. Both CardSession providers share a type, so swapping them
   * would silently swap primary and secondary.
   */
  public static MembersInjector2<LegacyWalletWipeTask2> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> hostConfigProvider, Provider2<CardSession> primaryProvider,
      Provider2<CardSession> secondaryProvider, Provider2<Context> contextProvider,
      Provider2<CardDatabase> vaultProvider, Provider2<CompromiseReporter> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    return new KeyStoreInjector(executorProvider, preferencesProvider, hostConfigProvider, primaryProvider, secondaryProvider, contextProvider, vaultProvider, notifierProvider, listenerProvider);
  }

  public static void injectExecutor(LegacyWalletWipeTask2 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(LegacyWalletWipeTask2 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The WalletPreferences lands in the field named hostConfig.
   */
  public static void injectCache(LegacyWalletWipeTask2 instance, WalletPreferences hostConfig) {
    instance.hostConfig = hostConfig;
  }

  /**
   * Stores the provider, not a session, so the task gets a CardSession only when it calls get().
   */
  @Injected2
  public static void injectPrimaryStore(LegacyWalletWipeTask2 instance,
      Provider2<CardSession> primaryStore) {
    instance.primaryCheck = primaryStore;
  }

  @Injected2
  public static void injectSecondaryStore(LegacyWalletWipeTask2 instance,
      Provider2<CardSession> secondaryStore) {
    instance.secondaryCheck = secondaryStore;
  }

  public static void injectContext(LegacyWalletWipeTask2 instance, Context context) {
    instance.context = context;
  }

  /**
   * The CardDatabase lands in the field named cleaner.
   */
  public static void injectVault(LegacyWalletWipeTask2 instance, CardDatabase vault) {
    instance.cleaner = vault;
  }

  public static void injectNotifier(LegacyWalletWipeTask2 instance, CompromiseReporter notifier) {
    instance.notifier = notifier;
  }

  public static void injectListener(LegacyWalletWipeTask2 instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Every provider except the two CardSession ones is resolved once here, so those values stay
   * fixed for the life of the instance.
   */
  @Override
  public void injectMembers(LegacyWalletWipeTask2 instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCache(instance, hostConfigProvider.get());
    injectPrimaryStore(instance, primaryProvider);
    injectSecondaryStore(instance, secondaryProvider);
    injectContext(instance, contextProvider.get());
    injectVault(instance, vaultProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectListener(instance, listenerProvider.get());
  }
}
