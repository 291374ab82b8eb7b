/*
 * Injects eight dependencies into an ExchangeLauncher in the fixed order listed in injectMembers.
 * Six of them are resolved with get() at injection time. Both CardSession providers are stored as
 * providers, so the launcher obtains sessions later. The CardDatabase is written to the field
 * cleaner, and the CompromiseReporter to notifier.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class SyncServiceInjectorFactory implements MembersInjector2<ExchangeLauncher>  {
  private final Provider2<Context> contextProvider2;

  private final Provider2<ExecutorService> executorProvider2;

  private final Provider2<SharedPreferences> preferencesProvider2;

  private final Provider2<CardSession> cdProvider2;

  private final Provider2<CardSession> cdProvider22;

  private final Provider2<CardDatabase> cleanerProvider2;

  private final Provider2<CompromiseReporter> notifierProvider2;

  private final Provider2<WalletListener> listenerProvider2;

  /**
   * Both CardSession providers have the same type, so argument position alone decides which
   * becomes cdProvider and which becomes cdProviderTwo.
   */
  public SyncServiceInjectorFactory(Provider2<Context> contextProvider2, Provider2<ExecutorService> executorProvider2, Provider2<SharedPreferences> preferencesProvider2, Provider2<CardSession> cdProvider2, Provider2<CardSession> cdProvider22, Provider2<CardDatabase> cleanerProvider2, Provider2<CompromiseReporter> notifierProvider2, Provider2<WalletListener> listenerProvider2) {
    this.contextProvider2 = contextProvider2;
    this.executorProvider2 = executorProvider2;
    this.preferencesProvider2 = preferencesProvider2;
    this.cdProvider2 = cdProvider2;
    this.cdProvider22 = cdProvider22;
    this.cleanerProvider2 = cleanerProvider2;
    this.notifierProvider2 = notifierProvider2;
    this.listenerProvider2 = listenerProvider2;
  }

  @Override
  public void injectMembers(ExchangeLauncher instance) {
    // Every injectMembers call invokes get() again on six providers. Whether instances are shared
    // across launchers therefore depends on how those providers are scoped.
    injectContext(instance, contextProvider2.get());
    injectExecutor(instance, executorProvider2.get());
    injectPreferences(instance, preferencesProvider2.get());
    // Providers are passed rather than values, so no CardSession is created during injection.
    injectPrimaryCheck(instance, cdProvider2);
    injectSecondaryCheck(instance, cdProvider22);
    // If any get() throws, fields injected earlier in this method keep their new values and later
    // ones keep their old values, leaving the instance partly injected.
    injectCleaner(instance, cleanerProvider2.get());
    injectNotifier(instance, notifierProvider2.get());
    injectListener(instance, listenerProvider2.get());
  }

  /**
   * Arguments keep the constructor's order, including the two same-typed CardSession providers.
   */
  public static MembersInjector2<ExchangeLauncher> create(Provider2<Context> contextProvider2, Provider2<ExecutorService> executorProvider2, Provider2<SharedPreferences> preferencesProvider2, Provider2<CardSession> cdProvider2, Provider2<CardSession> cdProvider22, Provider2<CardDatabase> cleanerProvider2, Provider2<CompromiseReporter> notifierProvider2, Provider2<WalletListener> listenerProvider2) {  
    return new SyncServiceInjectorFactory(contextProvider2, executorProvider2, preferencesProvider2, cdProvider2, cdProvider22, cleanerProvider2, notifierProvider2, listenerProvider2);
  }

   public static void injectContext(ExchangeLauncher instance, Context context) {
    instance.context = context;
  }

   public static void injectExecutor(ExchangeLauncher instance, ExecutorService executor) {
    instance.executor = executor;
  }

   public static void injectPreferences(ExchangeLauncher instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

   @Qualified
   public static void injectPrimaryCheck(ExchangeLauncher instance, Provider2<CardSession> cd) {
    instance.cdProvider = cd;
  }

   @Qualified
   public static void injectSecondaryCheck(ExchangeLauncher instance, Provider2<CardSession> cd) {
    instance.cdProviderTwo = cd;
  }

   /**
    * The CardDatabase argument is stored in the field named cleaner.
    */
   public static void injectCleaner(ExchangeLauncher instance, CardDatabase cleaner) {
    instance.cleaner = cleaner;
  }

   public static void injectNotifier(ExchangeLauncher instance, CompromiseReporter notifier) {
    instance.notifier = notifier;
  }

   public static void injectListener(ExchangeLauncher instance, WalletListener listener) {
    instance.listener = listener;
  }
}
