/*
 * Fills the fields of a DeferredWalletReset from eight providers, in the way a generated members
 * injector does. The constructor, or create, captures the providers. injectMembers then resolves
 * six of them with get and writes the results. It hands the two CardSession providers over
 * unresolved, so the target can fetch sessions later. Each static inject method sets one field and
 * can be called on its own; injectMembers simply calls them in sequence.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class AltWalletMembersInjectorFactory implements MembersInjector2<DeferredWalletReset> {
  /**
   * Each provider is kept for the injector's lifetime and get is called on it again at every
   * injectMembers call, so whether targets share one instance depends on the provider.
   */
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> cardSessionProvider;

  /**
   * Has the same type as cardSessionProvider, so only argument position tells the two apart:
   * swapping them in a caller still compiles but fills the other target field.
   */
  private final Provider2<CardSession> secondCardSessionProvider;

  private final Provider2<CardDatabase> cardDatabaseProvider;

  private final Provider2<CompromiseReporter> compromiseReporterProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public AltWalletMembersInjectorFactory(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardSessionProvider, Provider2<CardSession> secondCardSessionProvider, Provider2<CardDatabase> cardDatabaseProvider, Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> walletListenerProvider) {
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
   * Passes its arguments to the constructor unchanged and in the same order.
   */
  public static MembersInjector2<DeferredWalletReset> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardSessionProvider, Provider2<CardSession> secondCardSessionProvider, Provider2<CardDatabase> cardDatabaseProvider, Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> walletListenerProvider) {
    return new AltWalletMembersInjectorFactory(contextProvider, executorProvider, preferencesProvider, cardSessionProvider, secondCardSessionProvider, cardDatabaseProvider, compromiseReporterProvider, walletListenerProvider);
  }

  /**
   * Writes the fields in a fixed order. If a provider's get throws, the sequence stops: the fields
   * before it are set and the rest keep their old values.
   */
  public void injectMembers(DeferredWalletReset instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // The provider itself is stored, not a session, so each later get through the target's field
    // resolves a session at that moment.
    injectCardSessionProvider(instance, cardSessionProvider);
    injectSecondCardSessionProvider(instance, secondCardSessionProvider);
    injectCardDatabase(instance, cardDatabaseProvider.get());
    injectCompromiseReporter(instance, compromiseReporterProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectContext(DeferredWalletReset instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(DeferredWalletReset instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(DeferredWalletReset instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @Injected2
  public static void injectCardSessionProvider(DeferredWalletReset instance, Provider2<CardSession> cardStateFutureProvider) {
    instance.cardStateFuture = cardStateFutureProvider;
  }

  @Injected2
  public static void injectSecondCardSessionProvider(DeferredWalletReset instance, Provider2<CardSession> secondCardStateFutureProvider) {
    instance.cardStateFutureSecondary = secondCardStateFutureProvider;
  }

  /**
   * The CardDatabase goes into the field named walletDeleter, and injectCompromiseReporter below
   * writes walletCleaner; parameter names follow the target fields, not the types.
   */
  public static void injectCardDatabase(DeferredWalletReset instance, CardDatabase walletDeleter) {
    instance.walletDeleter = walletDeleter;
  }

  public static void injectCompromiseReporter(DeferredWalletReset instance, CompromiseReporter walletCleaner) {
    instance.walletCleaner = walletCleaner;
  }

  public static void injectWalletListener(DeferredWalletReset instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }
}
