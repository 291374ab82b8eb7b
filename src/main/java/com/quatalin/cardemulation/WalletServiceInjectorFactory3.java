/*
 * Populates nine fields of a WalletWiper13 from providers, in the order listed in injectMembers.
 * Seven dependencies are resolved with get() during injection. The two CardSession providers are
 * handed over as providers, so the wiper obtains sessions itself when needed. The
 * WalletPreferences value is written to the field config, and the CardDatabase to session.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletServiceInjectorFactory3 implements MembersInjector2<WalletWiper13>  {
  private final Provider2<ExecutorService> executorProvider2;

  private final Provider2<SharedPreferences> preferencesProvider2;

  private final Provider2<WalletPreferences> httpClientProvider2;

  private final Provider2<CardSession> cdProvider2;

  private final Provider2<CardSession> cdProvider22;

  private final Provider2<Context> contextProvider2;

  private final Provider2<CardDatabase> sessionProvider2;

  private final Provider2<CompromiseReporter> notifierProvider2;

  private final Provider2<WalletListener> listenerProvider2;

  /**
   * Positional constructor. The two CardSession providers share a type, so swapping them at a call
   * site compiles fine but crosses the primary and secondary fields.
   */
  public WalletServiceInjectorFactory3(Provider2<ExecutorService> executorProvider2, Provider2<SharedPreferences> preferencesProvider2, Provider2<WalletPreferences> httpClientProvider2, Provider2<CardSession> cdProvider2, Provider2<CardSession> cdProvider22, Provider2<Context> contextProvider2, Provider2<CardDatabase> sessionProvider2, Provider2<CompromiseReporter> notifierProvider2, Provider2<WalletListener> listenerProvider2) {
    this.executorProvider2 = executorProvider2;
    this.preferencesProvider2 = preferencesProvider2;
    this.httpClientProvider2 = httpClientProvider2;
    this.cdProvider2 = cdProvider2;
    this.cdProvider22 = cdProvider22;
    this.contextProvider2 = contextProvider2;
    this.sessionProvider2 = sessionProvider2;
    this.notifierProvider2 = notifierProvider2;
    this.listenerProvider2 = listenerProvider2;
  }

  @Override
  public void injectMembers(WalletWiper13 instance) {
    // If any get() throws partway through, earlier fields keep their new values and later ones
    // keep their old values.
    injectExecutor(instance, executorProvider2.get());
    injectPreferences(instance, preferencesProvider2.get());
    injectHttpClient(instance, httpClientProvider2.get());
    // The provider itself is stored, not a CardSession, so no session is created at injection
    // time.
    injectPrimarySession(instance, cdProvider2);
    injectSecondarySession(instance, cdProvider22);
    injectContext(instance, contextProvider2.get());
    injectSession(instance, sessionProvider2.get());
    injectNotifier(instance, notifierProvider2.get());
    injectListener(instance, listenerProvider2.get());
  }

  /**
   * Takes the same argument order as the constructor and returns a new factory each time.
   */
  public static MembersInjector2<WalletWiper13> create(Provider2<ExecutorService> executorProvider2, Provider2<SharedPreferences> preferencesProvider2, Provider2<WalletPreferences> httpClientProvider2, Provider2<CardSession> cdProvider2, Provider2<CardSession> cdProvider22, Provider2<Context> contextProvider2, Provider2<CardDatabase> sessionProvider2, Provider2<CompromiseReporter> notifierProvider2, Provider2<WalletListener> listenerProvider2) {  
    return new WalletServiceInjectorFactory3(executorProvider2, preferencesProvider2, httpClientProvider2, cdProvider2, cdProvider22, contextProvider2, sessionProvider2, notifierProvider2, listenerProvider2);
  }

   public static void injectExecutor(WalletWiper13 instance, ExecutorService executor) {
    instance.executor = executor;
  }

   public static void injectPreferences(WalletWiper13 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

   /**
    * The WalletPreferences argument is written to the field config.
    */
   public static void injectHttpClient(WalletWiper13 instance, WalletPreferences httpClient) {
    instance.config = httpClient;
  }

   @Qualified
   public static void injectPrimarySession(WalletWiper13 instance, Provider2<CardSession> cd) {
    instance.cdProvider = cd;
  }

   @Qualified
   public static void injectSecondarySession(WalletWiper13 instance, Provider2<CardSession> cd) {
    instance.cdProviderTwo = cd;
  }

   public static void injectContext(WalletWiper13 instance, Context context) {
    instance.context = context;
  }

   /**
    * The CardDatabase is stored in the field named session.
    */
   public static void injectSession(WalletWiper13 instance, CardDatabase session) {
    instance.session = session;
  }

   public static void injectNotifier(WalletWiper13 instance, CompromiseReporter notifier) {
    instance.notifier = notifier;
  }

   public static void injectListener(WalletWiper13 instance, WalletListener listener) {
    instance.listener = listener;
  }
}
