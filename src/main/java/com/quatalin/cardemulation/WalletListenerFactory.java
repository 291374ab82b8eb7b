/*
 * Supplies WalletListener instances by asking an HceModule to create one and passing the result
 * through Preconditions2.checkProvided. Each get asks the module again; nothing is cached here.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.WalletListener;

public final class WalletListenerFactory implements ScopedProvider<WalletListener> {
  private final HceModule module;

  public WalletListenerFactory(HceModule module) {
    this.module = module;
  }

  @Override
  public WalletListener get() {
    return getWalletListener(module);
  }

  public static WalletListenerFactory create(HceModule module) {
    return new WalletListenerFactory(module);
  }

  /**
   * This is {@link WalletListener} provider method
   */
  public static WalletListener getWalletListener(HceModule instance) {
    return Preconditions2.checkProvided(instance.createWalletListener());
  }
}
