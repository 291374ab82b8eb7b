package com.quatalin.cardemulation;

/**
 * Injects a CardStatusFetcher with a single dependency.
 */
public final class CardSessionFactory2 implements MembersInjector2<CardStatusFetcher> {
  private final Provider2<TaskSubmitter8> cardReaderProvider;

  public static MembersInjector2<CardStatusFetcher> create(
      Provider2<TaskSubmitter8> cardReaderProvider) {
    return new CardSessionFactory2(cardReaderProvider);
  }

  @Override
  public void injectAll(CardStatusFetcher instance) {
    injectCardReader(instance, cardReaderProvider.get());
  }

  public static void injectCardReader(CardStatusFetcher instance,
      TaskSubmitter8 cardManager) {
    instance.cardManager = cardManager;
  }

  public CardSessionFactory2(Provider2<TaskSubmitter8> cardReaderProvider) {
    this.cardReaderProvider = cardReaderProvider;
  }
}
