/*
 * Injects eight dependencies into a WalletResetTask52 by writing its fields directly. The
 * constructor and create keep one Provider2 per dependency; injectMembers resolves six with get at
 * injection time and stores the primary and secondary CardSession providers themselves, so
 * sessions are obtained only when the task asks for them. Each static setter is a single field
 * write usable on its own.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class SecondaryWalletInjectorFactory implements MembersInjector2<WalletResetTask52> {
   private final Provider2<Context> contextProvider;

   private final Provider2<ExecutorService> executorProvider;

   private final Provider2<SharedPreferences> preferencesProvider;

   /**
    * Two providers of the same CardSession type, distinguished only by the field each is written
    * to.
    */
   private final Provider2<CardSession> primaryProvider;

   private final Provider2<CardSession> secondaryProvider;

   private final Provider2<CardDatabase> walletStoreProvider;

   private final Provider2<CompromiseReporter> sessionManagerProvider;

   private final Provider2<WalletListener> listenerProvider;

   /**
    * Same as the public constructor, but typed as the MembersInjector2 interface.
    */
   public static MembersInjector2<WalletResetTask52> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryProvider, Provider2<CardSession> secondaryProvider, Provider2<CardDatabase> walletStoreProvider, Provider2<CompromiseReporter> sessionManagerProvider, Provider2<WalletListener> listenerProvider) {
      return new SecondaryWalletInjectorFactory(contextProvider, executorProvider, preferencesProvider, primaryProvider, secondaryProvider, walletStoreProvider, sessionManagerProvider, listenerProvider);
   }

   @Override
   public void injectMembers(WalletResetTask52 instance) {
      // Each get runs once per injectMembers call, so a provider that builds new objects gives
      // every injected task its own value.
      setContext(instance, this.contextProvider.get());
      setExecutor(instance, this.executorProvider.get());
      setPreferences(instance, this.preferencesProvider.get());
      // Providers are passed, not their values, so injection creates no CardSession.
      setPrimaryProvider(instance, this.primaryProvider);
      setSecondaryProvider(instance, this.secondaryProvider);
      // The CardDatabase value goes into walletStore and the CompromiseReporter into
      // sessionManager.
      setWalletStore(instance, this.walletStoreProvider.get());
      setSessionManager(instance, this.sessionManagerProvider.get());
      setListener(instance, this.listenerProvider.get());
   }

   public SecondaryWalletInjectorFactory(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryProvider, Provider2<CardSession> secondaryProvider, Provider2<CardDatabase> walletStoreProvider, Provider2<CompromiseReporter> sessionManagerProvider, Provider2<WalletListener> listenerProvider) {
      this.contextProvider = contextProvider;
      this.executorProvider = executorProvider;
      this.preferencesProvider = preferencesProvider;
      this.primaryProvider = primaryProvider;
      this.secondaryProvider = secondaryProvider;
      this.walletStoreProvider = walletStoreProvider;
      this.sessionManagerProvider = sessionManagerProvider;
      this.listenerProvider = listenerProvider;
   }

   public static void setWalletStore(WalletResetTask52 instance, CardDatabase walletStore) {
      instance.walletStore = walletStore;
   }

   public static void setSessionManager(WalletResetTask52 instance, CompromiseReporter sessionManager) {
      instance.sessionManager = sessionManager;
   }

   /**
    * Takes the provider rather than a session, matching the unresolved handoff in injectMembers.
    */
   @Injected2
   public static void setPrimaryProvider(WalletResetTask52 instance, Provider2<CardSession> primaryProvider) {
      instance.primaryProvider = primaryProvider;
   }

   public static void setContext(WalletResetTask52 instance, Context context) {
      instance.context = context;
   }

   public static void setExecutor(WalletResetTask52 instance, ExecutorService executor) {
      instance.executor = executor;
   }

   @Injected2
   public static void setSecondaryProvider(WalletResetTask52 instance, Provider2<CardSession> secondaryProvider) {
      instance.secondaryProvider = secondaryProvider;
   }

   public static void setPreferences(WalletResetTask52 instance, SharedPreferences preferences) {
      instance.preferences = preferences;
   }

   public static void setListener(WalletResetTask52 instance, WalletListener listener) {
      instance.listener = listener;
   }
}
