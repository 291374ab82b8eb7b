package com.quatalin.cardemulation;

/**
 * Injects three providers into a CardWipeService without resolving any of them.
 */
public final class CardSessionMembersInjector2 implements MembersInjector2<CardWipeService> {
  private final Provider2<ConfigStore> sessionProvider;
  private final Provider2<CardSession> stateProvider;
  private final Provider2<CardSession> secondStateProvider;

  public CardSessionMembersInjector2(Provider2<ConfigStore> sessionProvider, Provider2<CardSession> stateProvider, Provider2<CardSession> secondStateProvider) {
    this.sessionProvider = sessionProvider;
    this.stateProvider = stateProvider;
    this.secondStateProvider = secondStateProvider;
  }

  public static MembersInjector2<CardWipeService> create(Provider2<ConfigStore> sessionProvider, Provider2<CardSession> stateProvider, Provider2<CardSession> secondStateProvider) {
    return new CardSessionMembersInjector2(sessionProvider, stateProvider, secondStateProvider);
  }

  /**
   * No get() is called here, so the session and both CardSession values are obtained later by the
   * service.
   */
  @Override
  public void injectMembers(CardWipeService instance) {
    injectSession(instance, sessionProvider);
    injectWalletState(instance, stateProvider);
    injectSecondWalletState(instance, secondStateProvider);
  }

  /**
   * Stores the ConfigStore provider itself rather than a resolved value.
   */
  public static void injectSession(CardWipeService instance, Provider2<ConfigStore> session) {
    instance.session = session;
  }

  @Qualifier
  public static void injectWalletState(CardWipeService instance,
      Provider2<CardSession> walletState) {
    instance.walletState = walletState;
  }

  @Qualifier
  public static void injectSecondWalletState(CardWipeService instance,
      Provider2<CardSession> secondWalletState) {
    instance.secondWalletState = secondWalletState;
  }
}
