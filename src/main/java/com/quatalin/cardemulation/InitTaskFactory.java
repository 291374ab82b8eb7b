package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills WalletWiper3's fields; several target fields are named differently from their sources, so
 * check each inject method before renaming.
 */
public final class InitTaskFactory implements MembersInjector2<WalletWiper3>
{
   private final Provider2<ExecutorService> executorProvider;
   private final Provider2<SharedPreferences> preferencesProvider;
   private final Provider2<ConfigStore> settingsProvider;
   private final Provider2<CardSession> cardProvider;
   private final Provider2<CardSession> secondCardProvider;
   private final Provider2<Context> contextProvider;
   private final Provider2<CardStore> dataStoreProvider;
   private final Provider2<Notifier> keyStoreProvider;
   private final Provider2<WalletListener> walletListenerProvider;

   public InitTaskFactory(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> settingsProvider, Provider2<CardSession> cardProvider, Provider2<CardSession> secondCardProvider, Provider2<Context> contextProvider, Provider2<CardStore> dataStoreProvider, Provider2<Notifier> keyStoreProvider, Provider2<WalletListener> walletListenerProvider)
   {
      this.executorProvider = executorProvider;
      this.preferencesProvider = preferencesProvider;
      this.settingsProvider = settingsProvider;
      this.cardProvider = cardProvider;
      this.secondCardProvider = secondCardProvider;
      this.contextProvider = contextProvider;
      this.dataStoreProvider = dataStoreProvider;
      this.keyStoreProvider = keyStoreProvider;
      this.walletListenerProvider = walletListenerProvider;
   }

   public static MembersInjector2<WalletWiper3> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> settingsProvider, Provider2<CardSession> cardProvider, Provider2<CardSession> secondCardProvider, Provider2<Context> contextProvider, Provider2<CardStore> dataStoreProvider, Provider2<Notifier> keyStoreProvider, Provider2<WalletListener> walletListenerProvider)
   {
      return new InitTaskFactory(executorProvider, preferencesProvider, settingsProvider, cardProvider, secondCardProvider, contextProvider, dataStoreProvider, keyStoreProvider, walletListenerProvider);
   }

   /**
    * The CardStore is stored in the field named settings.
    */
   public static void injectDataStore(WalletWiper3 instance, CardStore dataStore)
   {
      instance.settings = dataStore;
   }

   /**
    * The Notifier is stored in statusReporter.
    */
   public static void injectKeyStore(WalletWiper3 instance, Notifier keyStore)
   {
      instance.statusReporter = keyStore;
   }

   public static void injectContext(WalletWiper3 instance, Context context)
   {
      instance.context = context;
   }

   public static void injectExecutor(WalletWiper3 instance, ExecutorService executor)
   {
      instance.executor = executor;
   }

   public static void injectWalletListener(WalletWiper3 instance, WalletListener walletListener)
   {
      instance.listener = walletListener;
   }

   /**
    * The provider itself is stored, not a CardSession, so the instance can obtain a session when
    * needed.
    */
   @Qualifier
   public static void injectCardProvider(WalletWiper3 instance, Provider2<CardSession> cardProvider)
   {
      instance.cleanupA = cardProvider;
   }

   /**
    * Every other dependency is resolved once here; the two card providers are passed through
    * unresolved.
    */
   @Override
   public void injectMembers(WalletWiper3 instance)
   {
      injectExecutor(instance, (ExecutorService) executorProvider.get());
      injectPreferences(instance, (SharedPreferences) preferencesProvider.get());
      injectSettings(instance, (ConfigStore) settingsProvider.get());
      injectCardProvider(instance, cardProvider);
      injectSecondCardProvider(instance, secondCardProvider);
      injectContext(instance, (Context) contextProvider.get());
      injectDataStore(instance, (CardStore) dataStoreProvider.get());
      injectKeyStore(instance, (Notifier) keyStoreProvider.get());
      injectWalletListener(instance, (WalletListener) walletListenerProvider.get());
   }

   /**
    * Any object that is not a WalletWiper3 makes the cast throw ClassCastException.
    */
   public void injectMembers(Object obj)
   {
      injectMembers((WalletWiper3) obj);
   }

   public static void injectPreferences(WalletWiper3 instance, SharedPreferences preferences)
   {
      instance.preferences = preferences;
   }

   @Qualifier
   public static void injectSecondCardProvider(WalletWiper3 instance, Provider2<CardSession> secondCardProvider)
   {
      instance.cleanupB = secondCardProvider;
   }

   /**
    * The ConfigStore is stored in keyManager.
    */
   public static void injectSettings(WalletWiper3 instance, ConfigStore settings)
   {
      instance.keyManager = settings;
   }
}
