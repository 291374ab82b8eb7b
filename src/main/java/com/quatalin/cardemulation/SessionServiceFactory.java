package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills CompromiseWipeTask's fields; target field names differ from the provider names, so check
 * each inject method before renaming.
 */
public final class SessionServiceFactory implements MembersInjector2<CompromiseWipeTask>
{
   private final Provider2<Context> contextProvider;
   private final Provider2<ExecutorService> executorProvider;
   private final Provider2<SharedPreferences> preferencesProvider;
   private final Provider2<CardSession> cardProvider;
   private final Provider2<CardSession> secondCardProvider;
   private final Provider2<CardStore> dataStoreProvider;
   private final Provider2<Notifier> keyStoreProvider;
   private final Provider2<WalletListener> walletListenerProvider;

   public SessionServiceFactory(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardProvider, Provider2<CardSession> secondCardProvider, Provider2<CardStore> dataStoreProvider, Provider2<Notifier> keyStoreProvider, Provider2<WalletListener> walletListenerProvider)
   {
      this.contextProvider = contextProvider;
      this.executorProvider = executorProvider;
      this.preferencesProvider = preferencesProvider;
      this.cardProvider = cardProvider;
      this.secondCardProvider = secondCardProvider;
      this.dataStoreProvider = dataStoreProvider;
      this.keyStoreProvider = keyStoreProvider;
      this.walletListenerProvider = walletListenerProvider;
   }

   public static MembersInjector2<CompromiseWipeTask> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardProvider, Provider2<CardSession> secondCardProvider, Provider2<CardStore> dataStoreProvider, Provider2<Notifier> keyStoreProvider, Provider2<WalletListener> walletListenerProvider)
   {
      return new SessionServiceFactory(contextProvider, executorProvider, preferencesProvider, cardProvider, secondCardProvider, dataStoreProvider, keyStoreProvider, walletListenerProvider);
   }

   /**
    * The CardStore is stored in the field named cacheCleaner.
    */
   public static void injectDataStore(CompromiseWipeTask instance, CardStore dataStore)
   {
      instance.cacheCleaner = dataStore;
   }

   /**
    * The Notifier is stored in keyCleaner.
    */
   public static void injectKeyStore(CompromiseWipeTask instance, Notifier keyStore)
   {
      instance.keyCleaner = keyStore;
   }

   public static void injectContext(CompromiseWipeTask instance, Context context)
   {
      instance.context = context;
   }

   public static void injectExecutor(CompromiseWipeTask instance, ExecutorService executor)
   {
      instance.executor = executor;
   }

   public static void injectWalletListener(CompromiseWipeTask instance, WalletListener walletListener)
   {
      instance.listener = walletListener;
   }

   /**
    * The provider itself is stored in primaryStore, so a CardSession is obtained only when the
    * task asks for one.
    */
   @Qualifier
   public static void injectCardProvider(CompromiseWipeTask instance, Provider2<CardSession> cardProvider)
   {
      instance.primaryStore = cardProvider;
   }

   /**
    * All other dependencies are resolved once per call; the two card providers are passed through
    * unresolved.
    */
   @Override
   public void injectMembers(CompromiseWipeTask instance)
   {
      injectContext(instance, (Context) contextProvider.get());
      injectExecutor(instance, (ExecutorService) executorProvider.get());
      injectPreferences(instance, (SharedPreferences) preferencesProvider.get());
      injectCardProvider(instance, cardProvider);
      injectSecondCardProvider(instance, secondCardProvider);
      injectDataStore(instance, (CardStore) dataStoreProvider.get());
      injectKeyStore(instance, (Notifier) keyStoreProvider.get());
      injectWalletListener(instance, (WalletListener) walletListenerProvider.get());
   }

   /**
    * Any object that is not a CompromiseWipeTask makes the cast throw ClassCastException.
    */
   public void injectMembers(Object obj)
   {
      injectMembers((CompromiseWipeTask) obj);
   }

   public static void injectPreferences(CompromiseWipeTask instance, SharedPreferences prefs)
   {
      instance.prefs = prefs;
   }

   /**
    * The second provider is stored in backupStore, likewise unresolved.
    */
   @Qualifier
   public static void injectSecondCardProvider(CompromiseWipeTask instance, Provider2<CardSession> secondCardProvider)
   {
      instance.backupStore = secondCardProvider;
   }
}
