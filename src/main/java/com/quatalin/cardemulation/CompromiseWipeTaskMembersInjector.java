package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the fields of a WalletStarter4. The mapping is: prefs to preferences, primaryStore to
 * primaryCards, backupStore to backupCards, cacheCleaner to store, and keyCleaner to sync.
 */
public final class CompromiseWipeTaskMembersInjector implements MembersInjector2<WalletStarter4> {
  private final Provider2<Context> contextProvider;
  private final Provider2<ExecutorService> executorProvider;
  private final Provider2<SharedPreferences> prefsProvider;
  private final Provider2<CardSession> primaryStoreProvider;
  private final Provider2<CardSession> backupStoreProvider;
  private final Provider2<CardStore> cacheCleanerProvider;
  private final Provider2<Notifier> keyCleanerProvider;
  private final Provider2<WalletListener> listenerProvider;

  /**
   * Context comes first here, unlike WalletCleanupTaskMembersInjector. The two CardSession
   * providers share a type, so swapping them compiles without any error.
   */
  public CompromiseWipeTaskMembersInjector(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> primaryStoreProvider,
      Provider2<CardSession> backupStoreProvider,
      Provider2<CardStore> cacheCleanerProvider,
      Provider2<Notifier> keyCleanerProvider,
      Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.primaryStoreProvider = primaryStoreProvider;
    this.backupStoreProvider = backupStoreProvider;
    this.cacheCleanerProvider = cacheCleanerProvider;
    this.keyCleanerProvider = keyCleanerProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public void injectMembers(WalletStarter4 instance) {
    instance.context = contextProvider.get();
    instance.executor = executorProvider.get();
    instance.preferences = prefsProvider.get();
    instance.primaryCards = primaryStoreProvider;
    instance.backupCards = backupStoreProvider;
    instance.store = cacheCleanerProvider.get();
    instance.sync = keyCleanerProvider.get();
    instance.listener = listenerProvider.get();
  }

  /**
   * Same argument order as the constructor.
   */
  public static MembersInjector2<WalletStarter4> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> primaryStoreProvider,
      Provider2<CardSession> backupStoreProvider,
      Provider2<CardStore> cacheCleanerProvider,
      Provider2<Notifier> keyCleanerProvider,
      Provider2<WalletListener> listenerProvider) {
    return new CompromiseWipeTaskMembersInjector(
        contextProvider,
        executorProvider,
        prefsProvider,
        primaryStoreProvider,
        backupStoreProvider,
        cacheCleanerProvider,
        keyCleanerProvider,
        listenerProvider);
  }

  /**
   * Each static setter assigns one field without building the full injector.
   */
  public static void injectContext(WalletStarter4 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletStarter4 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPrefs(WalletStarter4 instance, SharedPreferences prefs) {
    instance.preferences = prefs;
  }

  @CompromiseDetector
  public static void injectPrimaryStore(WalletStarter4 instance, Provider2<CardSession> primaryStore) {
    instance.primaryCards = primaryStore;
  }

  @CompromiseDetector
  public static void injectBackupStore(WalletStarter4 instance, Provider2<CardSession> backupStore) {
    instance.backupCards = backupStore;
  }

  public static void injectCacheCleaner(WalletStarter4 instance, CardStore cacheCleaner) {
    instance.store = cacheCleaner;
  }

  public static void injectKeyCleaner(WalletStarter4 instance, Notifier keyCleaner) {
    instance.sync = keyCleaner;
  }

  public static void injectListener(WalletStarter4 instance, WalletListener listener) {
    instance.listener = listener;
  }
}
