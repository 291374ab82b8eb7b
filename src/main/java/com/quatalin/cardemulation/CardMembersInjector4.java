package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.CardListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injected fields of a CardProvisioner2. The card store, wallet selector, request router
 * and session are passed as providers, so the provisioner resolves them each time it needs one.
 */
public final class CardMembersInjector4 implements MembersInjector2<CardProvisioner2> {
  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<Logger> loggerProvider;

  private final Provider2<CardWalletSelector> walletSelectorProvider;

  private final Provider2<CardRequestRouter> requestRouterProvider;

  private final Provider2<CardListener> cardListenerProvider;

  private final Provider2<CardSession> sessionProvider;

  private final Provider2<ExecutorService> executorServiceProvider;

  public CardMembersInjector4(Provider2<CardStore> cardStoreProvider, Provider2<Logger> loggerProvider,
      Provider2<CardWalletSelector> walletSelectorProvider, Provider2<CardRequestRouter> requestRouterProvider,
      Provider2<CardListener> cardListenerProvider, Provider2<CardSession> sessionProvider,
      Provider2<ExecutorService> executorServiceProvider) {
    this.cardStoreProvider = cardStoreProvider;
    this.loggerProvider = loggerProvider;
    this.walletSelectorProvider = walletSelectorProvider;
    this.requestRouterProvider = requestRouterProvider;
    this.cardListenerProvider = cardListenerProvider;
    this.sessionProvider = sessionProvider;
    this.executorServiceProvider = executorServiceProvider;
  }

  /**
   * Same as the constructor. The argument order must match it exactly.
   */
  public static MembersInjector2<CardProvisioner2> create(
      Provider2<CardStore> cardStoreProvider, Provider2<Logger> loggerProvider,
      Provider2<CardWalletSelector> walletSelectorProvider, Provider2<CardRequestRouter> requestRouterProvider,
      Provider2<CardListener> cardListenerProvider, Provider2<CardSession> sessionProvider,
      Provider2<ExecutorService> executorServiceProvider) {
    return new CardMembersInjector4(cardStoreProvider, loggerProvider, walletSelectorProvider, requestRouterProvider, cardListenerProvider, sessionProvider, executorServiceProvider);
  }

  @Override
  public void injectMembers(CardProvisioner2 instance) {
    injectCardStoreProvider(instance, cardStoreProvider);
    // The logger, card listener and executor are resolved once per injectMembers call.
    injectLogger(instance, loggerProvider.get());
    injectWalletSelectorProvider(instance, walletSelectorProvider);
    injectRequestRouterProvider(instance, requestRouterProvider);
    injectCardListener(instance, cardListenerProvider.get());
    injectSessionProvider(instance, sessionProvider);
    injectExecutorService(instance, executorServiceProvider.get());
  }

  public static void injectCardStoreProvider(CardProvisioner2 instance,
      Provider2<CardStore> cardStoreProvider) {
    instance.cardRepoProvider = cardStoreProvider;
  }

  public static void injectLogger(CardProvisioner2 instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectWalletSelectorProvider(CardProvisioner2 instance,
      Provider2<CardWalletSelector> walletSelectorProvider) {
    // The wallet selector provider is stored in the field named configProvider.
    instance.configProvider = walletSelectorProvider;
  }

  public static void injectRequestRouterProvider(CardProvisioner2 instance,
      Provider2<CardRequestRouter> requestRouterProvider) {
    // The request router provider is stored in the field named cardCreatorProvider.
    instance.cardCreatorProvider = requestRouterProvider;
  }

  public static void injectCardListener(CardProvisioner2 instance,
      CardListener cardListener) {
    instance.cardListener = cardListener;
  }

  @SessionQualifier
  public static void injectSessionProvider(CardProvisioner2 instance,
      Provider2<CardSession> sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  public static void injectExecutorService(CardProvisioner2 instance,
      ExecutorService executorService) {
    instance.executor = executorService;
  }
}
