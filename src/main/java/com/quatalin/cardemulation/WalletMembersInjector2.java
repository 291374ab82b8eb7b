/*
 * Fills a CardSyncStarter's context and registry fields from two providers. Each injectMembers
 * call calls get() once on each provider and hands the results to the static inject methods. Those
 * methods can also be called directly with ready values. create is a plain factory for the
 * injector.
 */
package com.quatalin.cardemulation;

import android.content.Context;

public final class WalletMembersInjector2 implements MembersInjector2<CardSyncStarter> {
  private final Provider2<Context> contextProvider;
  private final Provider2<WalletPreferences> walletProvider;

  public WalletMembersInjector2(Provider2<Context> contextProvider,
      Provider2<WalletPreferences> walletProvider) {
    this.contextProvider=contextProvider;
    this.walletProvider=walletProvider;
  }

  public static MembersInjector2<CardSyncStarter> create(Provider2<Context> contextProvider,
      Provider2<WalletPreferences> walletProvider) {
    return new WalletMembersInjector2(contextProvider, walletProvider);
  }

  public static void injectContext(CardSyncStarter instance, Context context) {
    instance.context=context;
  }

  public void injectMembers(CardSyncStarter instance) {
    injectContext(instance, contextProvider.get());
    injectWalletPreferences(instance, walletProvider.get());
  }

  public static void injectWalletPreferences(CardSyncStarter instance,
      WalletPreferences wallet) {
    instance.registry=wallet;
  }
}
