package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.CardListener;

/**
 * Supplies the CardListener held by HceModule. The module is read on every get(), and nothing is
 * cached here.
 */
public final class CardListenerProvider implements ScopedProvider<CardListener> {
  private final HceModule moduleProvider;

  public CardListenerProvider(HceModule moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static CardListenerProvider create(HceModule moduleProvider) {
    return new CardListenerProvider(moduleProvider);
  }

  /**
   * The module's listener is passed through Preconditions2.checkProvided before being returned.
   */
  public static CardListener provideCardListener(HceModule instance) {
    return Preconditions2.checkProvided(instance.getCardListener());
  }

  @Override
	public CardListener get() {
    return provideCardListener(moduleProvider);
  }
}
