package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.TransactionListener;

/**
 * Provides a new CardEligibilityGuard on each get. The handler, the Visa card status provider and
 * the transaction listener are resolved again every time.
 */
public final class TransactionServiceFactory implements ScopedProvider<CardEligibilityGuard> {
  private final Provider2<CardNotAllowedHandler> cardNotAllowedHandlerProvider;

  private final Provider2<VisaCardStatusProvider> cardStatusProvider;

  private final Provider2<TransactionListener> transactionListenerProvider;

  public TransactionServiceFactory(Provider2<CardNotAllowedHandler> cardNotAllowedHandlerProvider, Provider2<VisaCardStatusProvider> cardStatusProvider, Provider2<TransactionListener> transactionListenerProvider) {
    this.cardNotAllowedHandlerProvider = cardNotAllowedHandlerProvider;
    this.cardStatusProvider = cardStatusProvider;
    this.transactionListenerProvider = transactionListenerProvider;
  }

  @Override
  public CardEligibilityGuard get() {
    return newInstance(cardNotAllowedHandlerProvider.get(), cardStatusProvider.get(), transactionListenerProvider.get());
  }

  public static TransactionServiceFactory create(Provider2<CardNotAllowedHandler> cardNotAllowedHandlerProvider, Provider2<VisaCardStatusProvider> cardStatusProvider, Provider2<TransactionListener> transactionListenerProvider) {
    return new TransactionServiceFactory(cardNotAllowedHandlerProvider, cardStatusProvider, transactionListenerProvider);
  }

  /**
   * Builds the guard from dependencies that are already resolved, with no provider involved.
   */
  public static CardEligibilityGuard newInstance(CardNotAllowedHandler cardNotAllowedHandler, VisaCardStatusProvider cardStatusProvider, TransactionListener transactionListener) {
    return new CardEligibilityGuard(cardNotAllowedHandler, cardStatusProvider, transactionListener);
  }
}
