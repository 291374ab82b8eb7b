/*
 * Injects nine dependencies into a WalletStarter by writing its fields directly. create and the
 * constructor keep one Provider2 per dependency; injectMembers resolves seven of them with get and
 * stores the values, while the two CardSession providers are stored as providers so sessions are
 * produced only when the WalletStarter asks. Each static setter is one field write and can be
 * called on its own.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class TertiaryServiceInjectorFactory implements MembersInjector2<WalletStarter> {
   private final Provider2<ExecutorService> executorProvider;

   private final Provider2<SharedPreferences> preferencesProvider;

   private final Provider2<WalletPreferences> walletPreferencesProvider;

   /**
    * Both CardSession providers share one type; only the target field, cardFuture or
    * consentFuture, tells them apart.
    */
   private final Provider2<CardSession> cardFutureProvider;

   private final Provider2<CardSession> consentFutureProvider;

   private final Provider2<Context> contextProvider;

   private final Provider2<CardDatabase> cardDatabaseProvider;

   private final Provider2<CompromiseReporter> compromiseReporterProvider;

   private final Provider2<WalletListener> listenerProvider;

   /**
    * Same as the public constructor, but typed as the MembersInjector2 interface.
    */
   public static MembersInjector2<WalletStarter> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> walletPreferencesProvider, Provider2<CardSession> cardFutureProvider, Provider2<CardSession> consentFutureProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cardDatabaseProvider, Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> listenerProvider) {
      return new TertiaryServiceInjectorFactory(executorProvider, preferencesProvider, walletPreferencesProvider, cardFutureProvider, consentFutureProvider, contextProvider, cardDatabaseProvider, compromiseReporterProvider, listenerProvider);
   }

   @Override
   public void injectMembers(WalletStarter instance) {
      // Each get runs once per injectMembers call, in this order, so a provider that builds new
      // objects gives each WalletStarter its own value.
      setExecutor(instance, this.executorProvider.get());
      setPreferences(instance, this.preferencesProvider.get());
      setStore(instance, this.walletPreferencesProvider.get());
      // Providers are passed unresolved, so injection creates no CardSession.
      setCardFuture(instance, this.cardFutureProvider);
      setConsentFuture(instance, this.consentFutureProvider);
      setContext(instance, this.contextProvider.get());
      // The CardDatabase value goes into dataWiper and the CompromiseReporter into resetHandler.
      setDataWiper(instance, this.cardDatabaseProvider.get());
      setResetHandler(instance, this.compromiseReporterProvider.get());
      setListener(instance, this.listenerProvider.get());
   }

   public TertiaryServiceInjectorFactory(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> walletPreferencesProvider, Provider2<CardSession> cardFutureProvider, Provider2<CardSession> consentFutureProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cardDatabaseProvider, Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> listenerProvider) {
      this.executorProvider = executorProvider;
      this.preferencesProvider = preferencesProvider;
      this.walletPreferencesProvider = walletPreferencesProvider;
      this.cardFutureProvider = cardFutureProvider;
      this.consentFutureProvider = consentFutureProvider;
      this.contextProvider = contextProvider;
      this.cardDatabaseProvider = cardDatabaseProvider;
      this.compromiseReporterProvider = compromiseReporterProvider;
      this.listenerProvider = listenerProvider;
   }

   public static void setDataWiper(WalletStarter instance, CardDatabase dataWiper) {
      instance.dataWiper = dataWiper;
   }

   public static void setResetHandler(WalletStarter instance, CompromiseReporter resetHandler) {
      instance.resetHandler = resetHandler;
   }

   public static void setContext(WalletStarter instance, Context context) {
      instance.context = context;
   }

   public static void setListener(WalletStarter instance, WalletListener listener) {
      instance.listener = listener;
   }

   /**
    * Takes the provider, not a session, matching the unresolved handoff in injectMembers.
    */
   @Injected2
   public static void setCardFuture(WalletStarter instance, Provider2<CardSession> cardFuture) {
      instance.cardFuture = cardFuture;
   }

   public static void setExecutor(WalletStarter instance, ExecutorService executor) {
      instance.executor = executor;
   }

   /**
    * Stores the second CardSession provider, also unresolved, into consentFuture.
    */
   @Injected2
   public static void setConsentFuture(WalletStarter instance, Provider2<CardSession> consentFuture) {
      instance.consentFuture = consentFuture;
   }

   public static void setStore(WalletStarter instance, WalletPreferences store) {
      instance.store = store;
   }

   public static void setPreferences(WalletStarter instance, SharedPreferences preferences) {
      instance.preferences = preferences;
   }
}
