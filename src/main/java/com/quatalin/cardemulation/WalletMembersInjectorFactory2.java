/*
 * Members injector for WalletResetTask39. The constructor or create stores eight providers;
 * injectMembers resolves context, executor, preferences, database, reporter and listener with get,
 * and hands over both CardSession providers themselves so sessions are resolved only when the task
 * needs them. Each static inject method assigns a single field and can also be used without an
 * injector instance.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletMembersInjectorFactory2 implements MembersInjector2<WalletResetTask39> {
  /**
   * The providers are held for as long as the injector lives; each injectMembers call asks them
   * for values again, so sharing between targets depends on the providers' own scoping.
   */
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> cardSessionProvider;

  /**
   * Same type as cardSessionProvider, so callers must keep the argument order; a swap still
   * compiles and fills the other field.
   */
  private final Provider2<CardSession> secondCardSessionProvider;

  private final Provider2<CardDatabase> cardDatabaseProvider;

  private final Provider2<CompromiseReporter> compromiseReporterProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public WalletMembersInjectorFactory2(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardSessionProvider, Provider2<CardSession> secondCardSessionProvider, Provider2<CardDatabase> cardDatabaseProvider, Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardSessionProvider = cardSessionProvider;
    this.secondCardSessionProvider = secondCardSessionProvider;
    this.cardDatabaseProvider = cardDatabaseProvider;
    this.compromiseReporterProvider = compromiseReporterProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Only wraps the constructor, passing the providers in the same order.
   */
  public static MembersInjector2<WalletResetTask39> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardSessionProvider, Provider2<CardSession> secondCardSessionProvider, Provider2<CardDatabase> cardDatabaseProvider, Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> walletListenerProvider) {
    return new WalletMembersInjectorFactory2(contextProvider, executorProvider, preferencesProvider, cardSessionProvider, secondCardSessionProvider, cardDatabaseProvider, compromiseReporterProvider, walletListenerProvider);
  }

  /**
   * Fields are written in this order; if a get throws, the later fields are left as they were.
   */
  public void injectMembers(WalletResetTask39 instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // Stores the provider rather than a session, so every get through cardStateFuture on the task
    // yields a session at that moment.
    injectCardSessionProvider(instance, cardSessionProvider);
    injectSecondCardSessionProvider(instance, secondCardSessionProvider);
    injectCardDatabase(instance, cardDatabaseProvider.get());
    injectCompromiseReporter(instance, compromiseReporterProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectContext(WalletResetTask39 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletResetTask39 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletResetTask39 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @Injected2
  public static void injectCardSessionProvider(WalletResetTask39 instance, Provider2<CardSession> cardStateFutureProvider) {
    instance.cardStateFuture = cardStateFutureProvider;
  }

  @Injected2
  public static void injectSecondCardSessionProvider(WalletResetTask39 instance, Provider2<CardSession> secondCardStateFutureProvider) {
    instance.cardStateFutureSecondary = secondCardStateFutureProvider;
  }

  /**
   * The CardDatabase goes into walletDeleter, and the CompromiseReporter into walletCleaner in the
   * next method; parameter names mirror the target fields.
   */
  public static void injectCardDatabase(WalletResetTask39 instance, CardDatabase walletDeleter) {
    instance.walletDeleter = walletDeleter;
  }

  public static void injectCompromiseReporter(WalletResetTask39 instance, CompromiseReporter walletCleaner) {
    instance.walletCleaner = walletCleaner;
  }

  public static void injectWalletListener(WalletResetTask39 instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }
}
