package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletWipeExecutorTask_MembersInjector implements mr<WalletWipeFallbackTask7> {

private final q10<ExecutorService> executor;
  
private final q10<SharedPreferences> preferences;
  
private final q10<ConfigStore> repository;
  
private final q10<CardSession> cardsPrimary;
  
private final q10<CardSession> cardsSecondary;
  
private final q10<Context> context;
  
private final q10<CardStore> cardStore;
  
private final q10<Notifier> walletReset;
  
private final q10<WalletListener> walletListener;
  
/**
 * The two card holders share one type, so argument order alone decides which one is primary;
 * swapping them swaps the sessions.
 */
public WalletWipeExecutorTask_MembersInjector(
      q10<ExecutorService> executor,
      q10<SharedPreferences> preferences,
      q10<ConfigStore> repository,
      q10<CardSession> cardsPrimary,
      q10<CardSession> cardsSecondary,
      q10<Context> context,
      q10<CardStore> cardStore,
      q10<Notifier> walletReset,
      q10<WalletListener> walletListener) {  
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

public static mr<WalletWipeFallbackTask7> create(
      q10<ExecutorService> executor,
      q10<SharedPreferences> preferences,
      q10<ConfigStore> repository,
      q10<CardSession> cardsPrimary,
      q10<CardSession> cardsSecondary,
      q10<Context> context,
      q10<CardStore> cardStore,
      q10<Notifier> walletReset,
      q10<WalletListener> walletListener) {  	          
      // Equivalent to the constructor, with the same argument order.
      return   new WalletWipeExecutorTask_MembersInjector(executor, preferences, repository, cardsPrimary, cardsSecondary, context, cardStore, walletReset, walletListener);
  }

@Override
public void a(WalletWipeFallbackTask7 instance) {  
  	// Every other field receives the result of get() at injection time.
  	injectExecutor(instance, executor.get());
    injectPreferences(instance, preferences.get());
    injectRepository(instance, repository.get());
    // The card holders are stored themselves without calling get(), so that call is left to the
    // instance.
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

@CardQualifier
public static void injectCardsPrimary(WalletWipeFallbackTask7 instance, q10<CardSession> cardsPrimary) {    
  	instance.cardsPrimary =  cardsPrimary;
  }

@CardQualifier
public static void injectCardsSecondary(WalletWipeFallbackTask7 instance, q10<CardSession> cardsSecondary) {    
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
