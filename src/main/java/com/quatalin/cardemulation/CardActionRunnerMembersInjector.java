/*
 * Fills a CardActionRunner's two card-session fields with the providers this injector was built
 * with. create and the constructor only store the providers. The injection happens in a(), which
 * hands each provider over as it is, so the runner gets a session only when it calls get.
 */
package com.quatalin.cardemulation;

public final class CardActionRunnerMembersInjector implements MembersInjector2<CardActionRunner> {
  private final Provider2<CardSession> primaryProvider;

  private final Provider2<CardSession> secondaryProvider;

  public static MembersInjector2<CardActionRunner> create(
      Provider2<CardSession> primaryProvider, Provider2<CardSession> secondaryProvider) {
    return new CardActionRunnerMembersInjector(primaryProvider, secondaryProvider);
  }

  @Qualifier
  public static void injectPrimary(
      CardActionRunner instance, Provider2<CardSession> primaryProvider) {
    // The provider is stored rather than a session taken from it, so every get happens at the
    // runner's point of use.
    instance.firstCard = primaryProvider;
  }

  @Qualifier
  public static void injectSecondary(
      CardActionRunner instance, Provider2<CardSession> secondaryProvider) {
    instance.secondCard = secondaryProvider;
  }

  @Override
  public void a(CardActionRunner instance) {
    // The two setters are independent, so their order has no effect on the result.
    injectPrimary(instance, primaryProvider);
    injectSecondary(instance, secondaryProvider);
  }

  public CardActionRunnerMembersInjector(
      Provider2<CardSession> primaryProvider, Provider2<CardSession> secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }
}
