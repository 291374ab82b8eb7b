package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the fields of a StateResetTask from providers. Some field names differ from the parameter
 * names: hostConfig goes to hostCardStore, cacheCleaner to store, and keyCleaner to notifier.
 */
public final class WalletCleanupTaskMembersInjector implements MembersInjector2<StateResetTask> {
  private final Provider2<ExecutorService> executorProvider;
  private final Provider2<SharedPreferences> prefsProvider;
  private final Provider2<ConfigStore> hostConfigProvider;
  /**
   * Both CardSession providers carry the same type, so primary and backup are told apart only by
   * parameter position.
   */
  private final Provider2<CardSession> primaryStoreProvider;
  private final Provider2<CardSession> backupStoreProvider;
  private final Provider2<Context> contextProvider;
  private final Provider2<CardStore> cacheCleanerProvider;
  private final Provider2<Notifier> keyCleanerProvider;
  private final Provider2<WalletListener> listenerProvider;

  /**
   * Parameter order must match create() and every caller that builds this injector by position.
   * Reordering the two CardSession providers swaps them without any error.
   */
  public WalletCleanupTaskMembersInjector(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<ConfigStore> hostConfigProvider,
      Provider2<CardSession> primaryStoreProvider,
      Provider2<CardSession> backupStoreProvider,
      Provider2<Context> contextProvider,
      Provider2<CardStore> cacheCleanerProvider,
      Provider2<Notifier> keyCleanerProvider,
      Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.hostConfigProvider = hostConfigProvider;
    this.primaryStoreProvider = primaryStoreProvider;
    this.backupStoreProvider = backupStoreProvider;
    this.contextProvider = contextProvider;
    this.cacheCleanerProvider = cacheCleanerProvider;
    this.keyCleanerProvider = keyCleanerProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public void injectMembers(StateResetTask instance) {
    instance.executor = executorProvider.get();
    instance.prefs = prefsProvider.get();
    instance.hostCardStore = hostConfigProvider.get();
    instance.cardProviderA = primaryStoreProvider;
    instance.cardProviderB = backupStoreProvider;
    instance.context = contextProvider.get();
    instance.store = cacheCleanerProvider.get();
    instance.notifier = keyCleanerProvider.get();
    instance.listener = listenerProvider.get();
  }

  /**
   * Same argument order as the constructor.
   */
  public static MembersInjector2<StateResetTask> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<ConfigStore> hostConfigProvider,
      Provider2<CardSession> primaryStoreProvider,
      Provider2<CardSession> backupStoreProvider,
      Provider2<Context> contextProvider,
      Provider2<CardStore> cacheCleanerProvider,
      Provider2<Notifier> keyCleanerProvider,
      Provider2<WalletListener> listenerProvider) {
    return new WalletCleanupTaskMembersInjector(
        executorProvider,
        prefsProvider,
        hostConfigProvider,
        primaryStoreProvider,
        backupStoreProvider,
        contextProvider,
        cacheCleanerProvider,
        keyCleanerProvider,
        listenerProvider);
  }

  /**
   * Each static setter assigns one field, so a single dependency can be set without building the
   * full injector.
   */
  public static void injectExecutor(StateResetTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPrefs(StateResetTask instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectHostConfig(StateResetTask instance, ConfigStore hostConfig) {
    instance.hostCardStore = hostConfig;
  }

  @CompromiseDetector
  public static void injectPrimaryStore(StateResetTask instance, Provider2<CardSession> primaryStore) {
    instance.cardProviderA = primaryStore;
  }

  @CompromiseDetector
  public static void injectBackupStore(StateResetTask instance, Provider2<CardSession> backupStore) {
    instance.cardProviderB = backupStore;
  }

  public static void injectContext(StateResetTask instance, Context context) {
    instance.context = context;
  }

  public static void injectCacheCleaner(StateResetTask instance, CardStore cacheCleaner) {
    instance.store = cacheCleaner;
  }

  public static void injectKeyCleaner(StateResetTask instance, Notifier keyCleaner) {
    instance.notifier = keyCleaner;
  }

  public static void injectListener(StateResetTask instance, WalletListener listener) {
    instance.listener = listener;
  }
}
