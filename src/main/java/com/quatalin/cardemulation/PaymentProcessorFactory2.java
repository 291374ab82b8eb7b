package com.quatalin.cardemulation;

/**
 * Injects a CardReplenishTask. Both providers are passed through unresolved, so injection creates
 * no SessionRepository or CardLookup.
 */
public final class PaymentProcessorFactory2 implements MembersInjector2<CardReplenishTask> {
  private final Provider2<SessionRepository> sessionRepositoryProvider;

  private final Provider2<CardLookup> cardLookupProvider;

  public static MembersInjector2<CardReplenishTask> create(
      Provider2<SessionRepository> sessionRepositoryProvider, Provider2<CardLookup> cardLookupProvider) {
    return new PaymentProcessorFactory2(sessionRepositoryProvider, cardLookupProvider);
  }

  /**
   * The CardLookup provider is stored in repositoryProvider.
   */
  public static void injectCardLookup(CardReplenishTask instance,
      Provider2<CardLookup> cardLookupProvider) {
    instance.repositoryProvider = cardLookupProvider;
  }

  @Override
  public void injectAll(CardReplenishTask instance) {
    injectSessionRepository(instance, sessionRepositoryProvider);
    injectCardLookup(instance, cardLookupProvider);
  }

  public PaymentProcessorFactory2(Provider2<SessionRepository> sessionRepositoryProvider,
      Provider2<CardLookup> cardLookupProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.cardLookupProvider = cardLookupProvider;
  }

  /**
   * The SessionRepository provider is stored in cardFactoryProvider.
   */
  public static void injectSessionRepository(CardReplenishTask instance,
      Provider2<SessionRepository> sessionRepositoryProvider) {
    instance.cardFactoryProvider = sessionRepositoryProvider;
  }
}
