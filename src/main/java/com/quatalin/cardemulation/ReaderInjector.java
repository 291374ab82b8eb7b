package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injected fields of a WalletResetTask45 from nine providers. The static inject methods
 * let generated code set one field directly.
 */
public final class ReaderInjector implements MembersInjector2<WalletResetTask45> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<WalletPreferences> cacheProvider;

  private final Provider2<CardSession> storeProvider;

  private final Provider2<CardSession> secondaryStoreProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardDatabase> vaultProvider;

  private final Provider2<CompromiseReporter> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  public ReaderInjector(Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> cacheProvider,
      Provider2<CardSession> storeProvider, Provider2<CardSession> secondaryStoreProvider,
      Provider2<Context> contextProvider, Provider2<CardDatabase> vaultProvider,
      Provider2<CompromiseReporter> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
    this.secondaryStoreProvider = secondaryStoreProvider;
    this.contextProvider = contextProvider;
    this.vaultProvider = vaultProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Arguments go in constructor order. Both CardSession providers share a type, so swapping them
   * would silently swap primary and secondary.
   */
  public static MembersInjector2<WalletResetTask45> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> cacheProvider,
      Provider2<CardSession> storeProvider, Provider2<CardSession> secondaryStoreProvider,
      Provider2<Context> contextProvider, Provider2<CardDatabase> vaultProvider,
      Provider2<CompromiseReporter> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    return new ReaderInjector(executorProvider, preferencesProvider, cacheProvider, storeProvider, secondaryStoreProvider, contextProvider, vaultProvider, notifierProvider, listenerProvider);
  }

  public static void injectExecutor(WalletResetTask45 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  /**
   * The SharedPreferences lands in the field named prefs, not preferences.
   */
  public static void injectPreferences(WalletResetTask45 instance,
      SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  /**
   * The WalletPreferences lands in keyValueStore.
   */
  public static void injectCache(WalletResetTask45 instance, WalletPreferences keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  /**
   * Stores the provider, not a session, so the task gets a CardSession only when it calls get().
   */
  @Injected2
  public static void injectPrimary(WalletResetTask45 instance, Provider2<CardSession> primary) {
    instance.primary = primary;
  }

  @Injected2
  public static void injectSecondary(WalletResetTask45 instance,
      Provider2<CardSession> secondary) {
    instance.secondary = secondary;
  }

  public static void injectContext(WalletResetTask45 instance, Context context) {
    instance.context = context;
  }

  /**
   * The CardDatabase lands in cardStore.
   */
  public static void injectVault(WalletResetTask45 instance, CardDatabase cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectNotifier(WalletResetTask45 instance, CompromiseReporter notifier) {
    instance.notifier = notifier;
  }

  public static void injectListener(WalletResetTask45 instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Every provider except the two CardSession ones is resolved once here, so those values stay
   * fixed for the life of the instance.
   */
  @Override
  public void injectMembers(WalletResetTask45 instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCache(instance, cacheProvider.get());
    injectPrimary(instance, storeProvider);
    injectSecondary(instance, secondaryStoreProvider);
    injectContext(instance, contextProvider.get());
    injectVault(instance, vaultProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectListener(instance, listenerProvider.get());
  }
}
