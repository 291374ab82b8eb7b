package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.WalletListener;

/**
 * The listener is fetched once per injectMembers call. A different listener from the provider
 * later does not reach an instance already injected.
 */
public final class ListenerMembersInjector implements MembersInjector2<WalletCreationErrorReporter> {
  private final Provider2<WalletListener> walletListenerProvider;

  public static MembersInjector2<WalletCreationErrorReporter> create(Provider2<WalletListener> walletListenerProvider) {
    return new ListenerMembersInjector(walletListenerProvider);
  }

  public static void injectWalletListener(WalletCreationErrorReporter instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @Override 
  public void injectMembers(WalletCreationErrorReporter instance) {
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public ListenerMembersInjector(Provider2<WalletListener> walletListenerProvider) {
    this.walletListenerProvider = walletListenerProvider;
  }
}
