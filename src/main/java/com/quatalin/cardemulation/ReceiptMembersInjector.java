package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class ReceiptMembersInjector implements MembersInjector2<WalletResetTask2> {
  private final Provider2<Context> context;

  private final Provider2<ExecutorService> executor;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<CardSession> primaryCardProvider;

  private final Provider2<CardSession> secondaryCardProvider;

  private final Provider2<CardDatabase> dataSource;

  private final Provider2<CompromiseReporter> walletStore;

  private final Provider2<WalletListener> walletListener;

  public ReceiptMembersInjector(Provider2<Context> context,
      Provider2<ExecutorService> executor, Provider2<SharedPreferences> preferences,
      Provider2<CardSession> primaryCardProvider, Provider2<CardSession> secondaryCardProvider,
      Provider2<CardDatabase> dataSource, Provider2<CompromiseReporter> walletStore,
      Provider2<WalletListener> walletListener) {
    this.context = context;
    this.executor = executor;
    this.preferences = preferences;
    this.primaryCardProvider = primaryCardProvider;
    this.secondaryCardProvider = secondaryCardProvider;
    this.dataSource = dataSource;
    this.walletStore = walletStore;
    this.walletListener = walletListener;
  }

  public static MembersInjector2<WalletResetTask2> create(
      Provider2<Context> context, Provider2<ExecutorService> executor,
      Provider2<SharedPreferences> preferences, Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider, Provider2<CardDatabase> dataSource,
      Provider2<CompromiseReporter> walletStore, Provider2<WalletListener> walletListener) {
    return new ReceiptMembersInjector(context, executor, preferences, primaryCardProvider,
        secondaryCardProvider, dataSource, walletStore, walletListener);
  }

  public static void setDataSource(WalletResetTask2 instance,
      CardDatabase dataSource) {
    instance.tokenStore = dataSource;
  }

  public static void setWalletStore(WalletResetTask2 instance,
      CompromiseReporter walletStore) {
    instance.walletManager = walletStore;
  }

  public static void setContext(WalletResetTask2 instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletResetTask2 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setWalletListener(WalletResetTask2 instance,
      WalletListener walletListener) {
    instance.listener = walletListener;
  }

  @Injected2
  public static void setPrimaryCardProvider(WalletResetTask2 instance,
      Provider2<CardSession> cardProvider) {
    instance.primaryCardProvider = cardProvider;
  }

  @Override
	public void injectMembers(WalletResetTask2 instance) {
    setContext(instance, context.get());
    setExecutor(instance, executor.get());
    setPreferences(instance, preferences.get());
    setPrimaryCardProvider(instance, primaryCardProvider);
    setSecondaryCardProvider(instance, secondaryCardProvider);
    setDataSource(instance, dataSource.get());
    setWalletStore(instance, walletStore.get());
    setWalletListener(instance, walletListener.get());
  }

  public static void setPreferences(WalletResetTask2 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @Injected2
  public static void setSecondaryCardProvider(WalletResetTask2 instance,
      Provider2<CardSession> cardProvider) {
    instance.secondaryCardProvider = cardProvider;
  }
}
