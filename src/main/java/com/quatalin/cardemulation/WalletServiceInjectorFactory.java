/*
 * Injects nine dependencies into a WalletWipeTask4 by writing its fields directly. create and the
 * constructor keep one Provider2 per dependency; injectMembers resolves seven with get and stores
 * the primary and secondary CardSession providers unresolved, so sessions are obtained only when
 * the task needs them. Each static setter is one field write and can be called on its own.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletServiceInjectorFactory implements MembersInjector2<WalletWipeTask4> {
   private final Provider2<ExecutorService> executorProvider;

   private final Provider2<SharedPreferences> preferencesProvider;

   private final Provider2<WalletPreferences> walletPreferencesProvider;

   /**
    * Two providers of the same CardSession type, told apart only by the field each is written to.
    */
   private final Provider2<CardSession> primaryCdProvider;

   private final Provider2<CardSession> secondaryCdProvider;

   private final Provider2<Context> contextProvider;

   private final Provider2<CardDatabase> cardDatabaseProvider;

   private final Provider2<CompromiseReporter> compromiseReporterProvider;

   private final Provider2<WalletListener> listenerProvider;

   /**
    * Same as the public constructor, but typed as the MembersInjector2 interface.
    */
   public static MembersInjector2<WalletWipeTask4> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> walletPreferencesProvider, Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cardDatabaseProvider, Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> listenerProvider) {
      return new WalletServiceInjectorFactory(executorProvider, preferencesProvider, walletPreferencesProvider, primaryCdProvider, secondaryCdProvider, contextProvider, cardDatabaseProvider, compromiseReporterProvider, listenerProvider);
   }

   @Override
   public void injectMembers(WalletWipeTask4 instance) {
      // Each get runs once per injectMembers call, so a provider that builds new objects gives
      // each task its own value.
      setExecutor(instance, this.executorProvider.get());
      setPreferences(instance, this.preferencesProvider.get());
      // The WalletPreferences value goes into cardStore, not store.
      setCardStore(instance, this.walletPreferencesProvider.get());
      // Providers are passed unresolved, so no CardSession is created during injection.
      setPrimaryCdProvider(instance, this.primaryCdProvider);
      setSecondaryCdProvider(instance, this.secondaryCdProvider);
      setContext(instance, this.contextProvider.get());
      // The CardDatabase value goes into store and the CompromiseReporter into settings, whatever
      // their field names suggest.
      setStore(instance, this.cardDatabaseProvider.get());
      setSettings(instance, this.compromiseReporterProvider.get());
      setListener(instance, this.listenerProvider.get());
   }

   public WalletServiceInjectorFactory(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> walletPreferencesProvider, Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cardDatabaseProvider, Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> listenerProvider) {
      this.executorProvider = executorProvider;
      this.preferencesProvider = preferencesProvider;
      this.walletPreferencesProvider = walletPreferencesProvider;
      this.primaryCdProvider = primaryCdProvider;
      this.secondaryCdProvider = secondaryCdProvider;
      this.contextProvider = contextProvider;
      this.cardDatabaseProvider = cardDatabaseProvider;
      this.compromiseReporterProvider = compromiseReporterProvider;
      this.listenerProvider = listenerProvider;
   }

   public static void setStore(WalletWipeTask4 instance, CardDatabase store) {
      instance.store = store;
   }

   public static void setSettings(WalletWipeTask4 instance, CompromiseReporter settings) {
      instance.settings = settings;
   }

   public static void setContext(WalletWipeTask4 instance, Context context) {
      instance.context = context;
   }

   public static void setExecutor(WalletWipeTask4 instance, ExecutorService executor) {
      instance.executor = executor;
   }

   public static void setListener(WalletWipeTask4 instance, WalletListener listener) {
      instance.listener = listener;
   }

   /**
    * Takes the provider, not a session, matching the unresolved handoff in injectMembers.
    */
   @Injected2
   public static void setPrimaryCdProvider(WalletWipeTask4 instance, Provider2<CardSession> primaryCdProvider) {
      instance.primaryCdProvider = primaryCdProvider;
   }

   @Injected2
   public static void setSecondaryCdProvider(WalletWipeTask4 instance, Provider2<CardSession> secondaryCdProvider) {
      instance.secondaryCdProvider = secondaryCdProvider;
   }

   public static void setPreferences(WalletWipeTask4 instance, SharedPreferences preferences) {
      instance.preferences = preferences;
   }

   public static void setCardStore(WalletWipeTask4 instance, WalletPreferences cardStore) {
      instance.cardStore = cardStore;
   }
}
