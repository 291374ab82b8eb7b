package com.quatalin.cardemulation;

/**
 * Fills CardProvisioner's two fields. RunnableSubmitter goes into cardService and ConfigStore goes
 * into cardRules.
 */
public final class CardSessionMembersInjector implements MembersInjector2<CardProvisioner> {
  private final Provider2<RunnableSubmitter> sessionProvider;

  private final Provider2<ConfigStore> keyManagerProvider;

  public CardSessionMembersInjector(
      Provider2<RunnableSubmitter> sessionProvider, Provider2<ConfigStore> keyManagerProvider) {
    this.sessionProvider = sessionProvider;
    this.keyManagerProvider = keyManagerProvider;
  }

  public static MembersInjector2<CardProvisioner> create(
      Provider2<RunnableSubmitter> sessionProvider, Provider2<ConfigStore> keyManagerProvider) {
    return new CardSessionMembersInjector(sessionProvider, keyManagerProvider);
  }

  @Override
  public void injectAll(CardProvisioner instance) {
    // Both providers are queried once per injectAll call, and the instance keeps what is obtained
    // here.
    injectSessionState(instance, sessionProvider.get());
    injectKeyManager(instance, keyManagerProvider.get());
  }

  public static void injectSessionState(CardProvisioner instance,
      RunnableSubmitter sessionState) {
    instance.cardService = sessionState;
  }

  public static void injectKeyManager(CardProvisioner instance, ConfigStore keyManager) {
    instance.cardRules = keyManager;
  }
}
