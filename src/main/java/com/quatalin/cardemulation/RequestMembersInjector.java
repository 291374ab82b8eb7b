/*
 * Fills the injectable fields of a WalletInitTask3 after it has been constructed. The constructor
 * stores eight providers. injectMembers resolves six of them into concrete values and assigns each
 * one through a public static setter. The two CardSession providers are handed over unresolved, so
 * the task can obtain sessions itself later. The static setters write package-visible fields
 * directly, so each can also be called on its own to set a single field.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class RequestMembersInjector implements MembersInjector2<WalletInitTask3> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  private final Provider2<CardSession> cardProvider;

  /**
   * This is a second CardSession provider, kept apart from cardProvider. Both have the same type,
   * so only the argument order in the constructor and in create decides which field receives
   * which.
   */
  private final Provider2<CardSession> fallbackCardProvider;

  private final Provider2<CardDatabase> walletStoreProvider;

  private final Provider2<CompromiseReporter> keyHelperProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public RequestMembersInjector(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> cardProvider, Provider2<CardSession> fallbackCardProvider,
      Provider2<CardDatabase> walletStoreProvider, Provider2<CompromiseReporter> keyHelperProvider,
      Provider2<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.cardProvider = cardProvider;
    this.fallbackCardProvider = fallbackCardProvider;
    this.walletStoreProvider = walletStoreProvider;
    this.keyHelperProvider = keyHelperProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  @Override
  public void injectMembers(WalletInitTask3 instance) {
    // Each value-typed field is resolved from its provider once per injectMembers call, so the
    // task keeps the instance returned at injection time. If a provider throws, injection stops
    // and the fields after it stay unset.
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
    setPrefs(instance, prefsProvider.get());
    // The provider itself is stored, not its value, so no CardSession is created during injection
    // and the task may call get() as often as it needs.
    setCardProvider(instance, cardProvider);
    setFallbackCardProvider(instance, fallbackCardProvider);
    setWalletStore(instance, walletStoreProvider.get());
    setKeyHelper(instance, keyHelperProvider.get());
    setWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, returning the injector as the MembersInjector2
   * interface type.
   */
  public static MembersInjector2<WalletInitTask3> create(
      Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider, Provider2<CardSession> cardProvider,
      Provider2<CardSession> fallbackCardProvider, Provider2<CardDatabase> walletStoreProvider,
      Provider2<CompromiseReporter> keyHelperProvider,
      Provider2<WalletListener> walletListenerProvider) {
    // Arguments are passed by position, so the two CardSession providers must stay in the same
    // order in both signatures.
    return new RequestMembersInjector(contextProvider, executorProvider, prefsProvider, cardProvider, fallbackCardProvider, walletStoreProvider, keyHelperProvider, walletListenerProvider);
  }

  public static void setWalletStore(WalletInitTask3 instance, CardDatabase walletStore) {
    instance.walletStore = walletStore;
  }

  public static void setKeyHelper(WalletInitTask3 instance, CompromiseReporter keyHelper) {
    instance.keyHelper = keyHelper;
  }

  public static void setContext(WalletInitTask3 instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletInitTask3 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setWalletListener(WalletInitTask3 instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  public static void setPrefs(WalletInitTask3 instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * Injects the given Provider<CardSession> into the 
   * com.quatalin.cardemulation.WalletInitTask3.cardProvider field.
   */
  @Injected2
  public static void setCardProvider(
      WalletInitTask3 instance, Provider2<CardSession> cardProvider) {
    instance.cardProvider = cardProvider;
  }

  /**
   * Injects the given Provider<CardSession> into the 
   * com.quatalin.cardemulation.WalletInitTask3.fallbackCardProvider field.
   */
  @Injected2
  public static void setFallbackCardProvider(
      WalletInitTask3 instance, Provider2<CardSession> fallbackCardProvider) {
    instance.fallbackCardProvider = fallbackCardProvider;
  }
}
