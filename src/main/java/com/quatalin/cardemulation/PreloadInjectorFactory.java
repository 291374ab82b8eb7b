package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Populates a WalletStarter2 from eight providers. injectMembers calls get() for the context,
 * executor, preferences, CardDatabase, CompromiseReporter and listener at injection time, but
 * passes the two CardSession providers on unresolved, so the instance holds the providers
 * themselves. Each static inject method writes one package-visible field and can be called alone,
 * so this class must stay in the package of WalletStarter2. Each injectMembers call asks the
 * providers again, and their own scoping decides whether instances are shared.
 */
public final class PreloadInjectorFactory implements MembersInjector2<WalletStarter2> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  /**
   * Two providers of the same CardSession type sit side by side. Swapping them compiles but
   * crosses the two target fields.
   */
  private final Provider2<CardSession> cardProviderA;

  private final Provider2<CardSession> cardProviderB;

  private final Provider2<CardDatabase> walletManagerProvider;

  private final Provider2<CompromiseReporter> keyManagerProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * Parameter order must match create, which forwards its arguments by position.
   */
  public PreloadInjectorFactory(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> cardProviderA,
      Provider2<CardSession> cardProviderB,
      Provider2<CardDatabase> walletManagerProvider,
      Provider2<CompromiseReporter> keyManagerProvider,
      Provider2<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardProviderA = cardProviderA;
    this.cardProviderB = cardProviderB;
    this.walletManagerProvider = walletManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  public static MembersInjector2<WalletStarter2> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> cardProviderA,
      Provider2<CardSession> cardProviderB,
      Provider2<CardDatabase> walletManagerProvider,
      Provider2<CompromiseReporter> keyManagerProvider,
      Provider2<WalletListener> walletListenerProvider) {  
    return new PreloadInjectorFactory(contextProvider, executorProvider, preferencesProvider, cardProviderA, cardProviderB, walletManagerProvider, keyManagerProvider, walletListenerProvider);
  }

  /**
   * Stores the CardDatabase in the field walletCleaner, whose name differs from the method name.
   */
  public static void injectWalletManager(WalletStarter2 instance, CardDatabase walletCleaner) {
    instance.walletCleaner = walletCleaner;
  }

  /**
   * Stores the CompromiseReporter in the field secureCleaner.
   */
  public static void injectKeyManager(WalletStarter2 instance, CompromiseReporter secureCleaner) {
    instance.secureCleaner = secureCleaner;
  }

  public static void injectContext(WalletStarter2 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletStarter2 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(WalletStarter2 instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Stores the provider itself, not a session obtained from it.
   */
  @Injected2
  public static void injectCardProviderA(WalletStarter2 instance, Provider2<CardSession> mastercardHandler) {
    instance.mastercardHandler = mastercardHandler;
  }

  @Override
  public void injectMembers(WalletStarter2 instance) {
    // The fields do not depend on each other, so reordering these calls only changes when each
    // get() runs.
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // This call and the next pass providers unresolved, while every other line calls get() now.
    injectCardProviderA(instance, cardProviderA);
    injectCardProviderB(instance, cardProviderB);
    injectWalletManager(instance, walletManagerProvider.get());
    injectKeyManager(instance, keyManagerProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectPreferences(WalletStarter2 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @Injected2
  public static void injectCardProviderB(WalletStarter2 instance, Provider2<CardSession> visaHandler) {
    // Stores the second provider unresolved, like injectCardProviderA does with the first.
    instance.visaHandler = visaHandler;
  }
}
