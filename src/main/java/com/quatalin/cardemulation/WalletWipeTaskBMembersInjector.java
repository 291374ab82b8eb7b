package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injected fields of a WalletWipeTaskB from the providers given at construction.
 */
public final class WalletWipeTaskBMembersInjector implements MembersInjector2<WalletWipeTaskB> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<WalletPreferences> cardRulesProvider;

  private final Provider2<CardSession> stateAProvider;

  private final Provider2<CardSession> stateBProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardDatabase> cleanerProvider;

  private final Provider2<CompromiseReporter> cleanupHandlerProvider;

  private final Provider2<WalletListener> listenerProvider;

  public WalletWipeTaskBMembersInjector(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> cardRulesProvider, Provider2<CardSession> stateAProvider, Provider2<CardSession> stateBProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cleanerProvider, Provider2<CompromiseReporter> cleanupHandlerProvider, Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardRulesProvider = cardRulesProvider;
    this.stateAProvider = stateAProvider;
    this.stateBProvider = stateBProvider;
    this.contextProvider = contextProvider;
    this.cleanerProvider = cleanerProvider;
    this.cleanupHandlerProvider = cleanupHandlerProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Each call yields a new injector that shares the given providers.
   */
  public static MembersInjector2<WalletWipeTaskB> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> cardRulesProvider, Provider2<CardSession> stateAProvider, Provider2<CardSession> stateBProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cleanerProvider, Provider2<CompromiseReporter> cleanupHandlerProvider, Provider2<WalletListener> listenerProvider) {
    return new WalletWipeTaskBMembersInjector(executorProvider, preferencesProvider, cardRulesProvider, stateAProvider, stateBProvider, contextProvider, cleanerProvider, cleanupHandlerProvider, listenerProvider);
  }

  /**
   * The field names differ from the setter names. This one assigns cleaner, setCompromiseReporter
   * assigns cleanupHandler, and setExecutor assigns executorService.
   */
  public static void setCardDatabase(WalletWipeTaskB instance, CardDatabase cleaner) {
    instance.cleaner = cleaner;
  }

  public static void setCompromiseReporter(WalletWipeTaskB instance, CompromiseReporter cleanupHandler) {
    instance.cleanupHandler = cleanupHandler;
  }

  public static void setContext(WalletWipeTaskB instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletWipeTaskB instance, ExecutorService executorService) {
    instance.executorService = executorService;
  }

  public static void setListener(WalletWipeTaskB instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Stores the provider itself, so a CardSession is obtained only when the task calls get().
   */
  @Injected2 public static void setCardStateA(WalletWipeTaskB instance, Provider2<CardSession> stateA) {
    instance.stateA = stateA;
  }

  @Injected2 public static void setCardStateB(WalletWipeTaskB instance, Provider2<CardSession> stateB) {
    instance.stateB = stateB;
  }

  public static void setPrefs(WalletWipeTaskB instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Assigns cardProvider, not a field named cardRules.
   */
  public static void setCardRules(WalletWipeTaskB instance, WalletPreferences cardProvider) {
    instance.cardProvider = cardProvider;
  }

  /**
   * Every non-provider dependency is resolved once here and kept for the instance's lifetime.
   * stateA and stateB receive the providers unresolved.
   */
  @Override
  public void injectMembers(WalletWipeTaskB instance) {
    setExecutor(instance, executorProvider.get());
    setPrefs(instance, preferencesProvider.get());
    setCardRules(instance, cardRulesProvider.get());
    setCardStateA(instance, stateAProvider);
    setCardStateB(instance, stateBProvider);
    setContext(instance, contextProvider.get());
    setCardDatabase(instance, cleanerProvider.get());
    setCompromiseReporter(instance, cleanupHandlerProvider.get());
    setListener(instance, listenerProvider.get());
  }
}
