package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injected fields of a WalletTaskLauncher from the providers given at construction.
 */
public final class WalletTaskLauncherMembersInjector implements MembersInjector2<WalletTaskLauncher> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> cardSupplier;

  private final Provider2<CardSession> otherCardSupplier;

  private final Provider2<CardDatabase> walletStoreProvider;

  private final Provider2<CompromiseReporter> cardManagerProvider;

  private final Provider2<WalletListener> listenerProvider;

  public WalletTaskLauncherMembersInjector(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardSupplier, Provider2<CardSession> otherCardSupplier, Provider2<CardDatabase> walletStoreProvider, Provider2<CompromiseReporter> cardManagerProvider, Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardSupplier = cardSupplier;
    this.otherCardSupplier = otherCardSupplier;
    this.walletStoreProvider = walletStoreProvider;
    this.cardManagerProvider = cardManagerProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Each call yields a new injector that shares the given providers.
   */
  public static MembersInjector2<WalletTaskLauncher> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardSupplier, Provider2<CardSession> otherCardSupplier, Provider2<CardDatabase> walletStoreProvider, Provider2<CompromiseReporter> cardManagerProvider, Provider2<WalletListener> listenerProvider) {
    return new WalletTaskLauncherMembersInjector(contextProvider, executorProvider, preferencesProvider, cardSupplier, otherCardSupplier, walletStoreProvider, cardManagerProvider, listenerProvider);
  }

  /**
   * The field names differ from the setter names. This one assigns cardStore,
   * setCompromiseReporter assigns notifier, and setPrefs assigns preferences.
   */
  public static void setCardDatabase(WalletTaskLauncher instance, CardDatabase cleaner) {
    instance.cardStore = cleaner;
  }

  public static void setCompromiseReporter(WalletTaskLauncher instance, CompromiseReporter notifier) {
    instance.notifier = notifier;
  }

  public static void setContext(WalletTaskLauncher instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletTaskLauncher instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setListener(WalletTaskLauncher instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Stores the provider itself, so a CardSession is obtained only when the launcher calls get().
   */
  @Injected2 public static void setCardStateA(WalletTaskLauncher instance, Provider2<CardSession> cardStateA) {
    instance.cardStateA = cardStateA;
  }

  @Injected2 public static void setCardStateB(WalletTaskLauncher instance, Provider2<CardSession> cardStateB) {
    instance.cardStateB = cardStateB;
  }

  public static void setPrefs(WalletTaskLauncher instance, SharedPreferences prefs) {
    instance.preferences = prefs;
  }

  /**
   * Every non-provider dependency is resolved once here and kept for the instance's lifetime. The
   * two CardSession providers are passed through unresolved.
   */
  @Override
  public void injectMembers(WalletTaskLauncher instance) {
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
    setPrefs(instance, preferencesProvider.get());
    setCardStateA(instance, cardSupplier);
    setCardStateB(instance, otherCardSupplier);
    setCardDatabase(instance, walletStoreProvider.get());
    setCompromiseReporter(instance, cardManagerProvider.get());
    setListener(instance, listenerProvider.get());
  }
}
