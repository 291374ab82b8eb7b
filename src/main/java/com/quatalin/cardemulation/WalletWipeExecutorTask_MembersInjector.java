/*
 * Injects dependencies into a WalletWipeFallbackTask7 from nine providers. create builds the
 * injector from those providers. The a method resolves seven of them with get at injection time
 * and writes the results into the instance's fields through the static inject methods. The two
 * CardSession providers are stored as providers, so the instance fetches sessions only when it
 * calls get itself. Each static method can also be called on its own to set a single field.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletWipeExecutorTask_MembersInjector implements MembersInjector2<WalletWipeFallbackTask7> {

/**
 * Providers stay unresolved until a is called, so every call to a asks each provider again, and
 * one injector can fill several instances.
 */
private final Provider2<ExecutorService> executor;
  
private final Provider2<SharedPreferences> preferences;
  
private final Provider2<ConfigStore> repository;
  
private final Provider2<CardSession> cardsPrimary;
  
private final Provider2<CardSession> cardsSecondary;
  
private final Provider2<Context> context;
  
private final Provider2<CardStore> cardStore;
  
private final Provider2<Notifier> walletReset;
  
private final Provider2<WalletListener> walletListener;
  
public WalletWipeExecutorTask_MembersInjector(
      Provider2<ExecutorService> executor,
      Provider2<SharedPreferences> preferences,
      Provider2<ConfigStore> repository,
      Provider2<CardSession> cardsPrimary,
      Provider2<CardSession> cardsSecondary,
      Provider2<Context> context,
      Provider2<CardStore> cardStore,
      Provider2<Notifier> walletReset,
      Provider2<WalletListener> walletListener) {  
    this.executor =  executor;  
    this.preferences =  preferences;  
    this.repository =  repository;  
    this.cardsPrimary =  cardsPrimary;  
    this.cardsSecondary =  cardsSecondary;  
    this.context =  context;  
    this.cardStore =  cardStore;  
    this.walletReset =  walletReset;  
    this.walletListener =  walletListener;
  }

/**
 * Factory taking the same nine providers in the same order as the constructor. Arguments are
 * matched by position, so swapping the two CardSession providers would swap the sessions in every
 * injected instance.
 */
public static MembersInjector2<WalletWipeFallbackTask7> create(
      Provider2<ExecutorService> executor,
      Provider2<SharedPreferences> preferences,
      Provider2<ConfigStore> repository,
      Provider2<CardSession> cardsPrimary,
      Provider2<CardSession> cardsSecondary,
      Provider2<Context> context,
      Provider2<CardStore> cardStore,
      Provider2<Notifier> walletReset,
      Provider2<WalletListener> walletListener) {  	          
      return   new WalletWipeExecutorTask_MembersInjector(executor, preferences, repository, cardsPrimary, cardsSecondary, context, cardStore, walletReset, walletListener);
  }

/**
 * Resolves each non-session provider once per call, in field order. An exception from any get
 * leaves the fields assigned before it already set and the later ones untouched.
 */
@Override
public void a(WalletWipeFallbackTask7 instance) {  
  	injectExecutor(instance, executor.get());
    injectPreferences(instance, preferences.get());
    injectRepository(instance, repository.get());
    // The session providers are passed through unresolved, which matches the Provider2 type of
    // those two fields.
    injectCardsPrimary(instance, cardsPrimary);
    injectCardsSecondary(instance, cardsSecondary);
    injectContext(instance, context.get());
    injectCardStore(instance, cardStore.get());
    injectWalletReset(instance, walletReset.get());
    injectWalletListener(instance, walletListener.get());
}

public static void injectExecutor(WalletWipeFallbackTask7 instance, ExecutorService executor) {    
  	instance.executor =  executor;
  }

public static void injectPreferences(WalletWipeFallbackTask7 instance, SharedPreferences preferences) {    
  	instance.preferences =  preferences;
  }

public static void injectRepository(WalletWipeFallbackTask7 instance, ConfigStore repository) {    
  	instance.repository =  repository;
  }

/**
 * Carries the same qualifier as the injected field it fills, so the two session providers stay
 * distinguishable.
 */
@CardQualifier
public static void injectCardsPrimary(WalletWipeFallbackTask7 instance, Provider2<CardSession> cardsPrimary) {    
  	instance.cardsPrimary =  cardsPrimary;
  }

@CardQualifier
public static void injectCardsSecondary(WalletWipeFallbackTask7 instance, Provider2<CardSession> cardsSecondary) {    
  	instance.cardsSecondary =  cardsSecondary;
  }

public static void injectContext(WalletWipeFallbackTask7 instance, Context context) {    
  	instance.context =  context;
  }

public static void injectCardStore(WalletWipeFallbackTask7 instance, CardStore cardStore) {    
  	instance.cardStore =  cardStore;
  }

public static void injectWalletReset(WalletWipeFallbackTask7 instance, Notifier walletReset) {    
  	instance.walletReset =  walletReset;
  }

public static void injectWalletListener(WalletWipeFallbackTask7 instance, WalletListener walletListener) {    
  	instance.walletListener =  walletListener;
  }

 }
