package com.quatalin.cardemulation;

/**
 * Member injector for CardActivator. Only the logger is resolved during injection. The
 * WalletSelector and CardLookup providers are stored as they are, so creating those objects waits
 * until CardActivator calls get().
 */
public final class SessionInjectorFactory implements MembersInjector2<CardActivator> {
  private final Provider2<WalletSelector> sessionProvider;

  private final Provider2<CardLookup> sessionListenerProvider;

  private final Provider2<Logger> sessionConfigProvider;

  public static MembersInjector2<CardActivator> create(Provider2<WalletSelector> sessionProvider,
      Provider2<CardLookup> sessionListenerProvider,
      Provider2<Logger> sessionConfigProvider) {
    return new SessionInjectorFactory(sessionProvider, sessionListenerProvider, sessionConfigProvider);
  }

  public static void setSession(CardActivator instance, Provider2<WalletSelector> session) {
    instance.cardHandlerProvider = session;
  }

  public static void setSessionConfig(CardActivator instance, Logger sessionConfig) {
    instance.logger = sessionConfig;
  }

  public static void setSessionListener(CardActivator instance,
      Provider2<CardLookup> sessionListener) {
    instance.cardDaoProvider = sessionListener;
  }

  @Override
  public void injectMembers(CardActivator instance) {
    setSession(instance, sessionProvider);
    setSessionListener(instance, sessionListenerProvider);
    setSessionConfig(instance, sessionConfigProvider.get());
  }

  public SessionInjectorFactory(Provider2<WalletSelector> sessionProvider,
      Provider2<CardLookup> sessionListenerProvider,
      Provider2<Logger> sessionConfigProvider) {
    this.sessionProvider = sessionProvider;
    this.sessionListenerProvider = sessionListenerProvider;
    this.sessionConfigProvider = sessionConfigProvider;
  }
}
