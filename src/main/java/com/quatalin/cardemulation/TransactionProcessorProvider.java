/*
 * Supplies an ApduCallback built by the ServiceProvidersModule. Each get() resolves all ten
 * dependency providers, hands their values to the module's createTransactionProcessor and passes
 * the result through ProvisionChecks.checkProvided before returning it. The static create method
 * builds this provider. The static createTransactionProcessor runs the same module call and check
 * for callers that already hold resolved values.
 */
package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;

public final class TransactionProcessorProvider implements ScopedProvider<ApduCallback> {
  /**
   * Held directly, not through a Provider, so every get() uses this same module instance.
   */
  private final ServiceProvidersModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<TransactionSession> transactionSessionProvider;

  private final Provider<TransactionListener> transactionListenerProvider;

  private final Provider<TransactionConsentProvider> consentProviderProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ComponentRegistry> componentProvider;

  private final Provider<Context> contextProvider;

  /**
   * Like the other dependencies, this is resolved at every get() call, so the processor receives
   * whatever session the provider returns at that moment.
   */
  private final Provider<CardSession> cardSessionProvider;

  private final Provider<CardServiceRegistry> serviceProvider;

  private final Provider<CardEligibilityGuard> eligibilityGuardProvider;

  public TransactionProcessorProvider(ServiceProvidersModule module,
      Provider<CardRepository> cardRepositoryProvider, Provider<TransactionSession> transactionSessionProvider,
      Provider<TransactionListener> transactionListenerProvider,
      Provider<TransactionConsentProvider> consentProviderProvider, Provider<Logger> loggerProvider,
      Provider<ComponentRegistry> componentProvider, Provider<Context> contextProvider,
      Provider<CardSession> cardSessionProvider, Provider<CardServiceRegistry> serviceProvider,
      Provider<CardEligibilityGuard> eligibilityGuardProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.transactionSessionProvider = transactionSessionProvider;
    this.transactionListenerProvider = transactionListenerProvider;
    this.consentProviderProvider = consentProviderProvider;
    this.loggerProvider = loggerProvider;
    this.componentProvider = componentProvider;
    this.contextProvider = contextProvider;
    this.cardSessionProvider = cardSessionProvider;
    this.serviceProvider = serviceProvider;
    this.eligibilityGuardProvider = eligibilityGuardProvider;
  }

  /**
   * Nothing is cached in this class: every call resolves all providers again, in parameter order,
   * and asks the module for a processor. Whether two calls share an object therefore depends on
   * the providers and the module. A get() that throws stops before the module is reached.
   */
  @Override
  public ApduCallback get() {
    return createTransactionProcessor(module, cardRepositoryProvider.get(), transactionSessionProvider.get(), transactionListenerProvider.get(), consentProviderProvider.get(), loggerProvider.get(), componentProvider.get(), contextProvider.get(), cardSessionProvider.get(), serviceProvider.get(), eligibilityGuardProvider.get());
  }

  /**
   * Static factory passing its eleven arguments to the constructor in the same order.
   */
  public static TransactionProcessorProvider create(ServiceProvidersModule module,
      Provider<CardRepository> cardRepositoryProvider, Provider<TransactionSession> transactionSessionProvider,
      Provider<TransactionListener> transactionListenerProvider,
      Provider<TransactionConsentProvider> consentProviderProvider, Provider<Logger> loggerProvider,
      Provider<ComponentRegistry> componentProvider, Provider<Context> contextProvider,
      Provider<CardSession> cardSessionProvider, Provider<CardServiceRegistry> serviceProvider,
      Provider<CardEligibilityGuard> eligibilityGuardProvider) {
    return new TransactionProcessorProvider(module, cardRepositoryProvider, transactionSessionProvider, transactionListenerProvider, consentProviderProvider, loggerProvider, componentProvider, contextProvider, cardSessionProvider, serviceProvider, eligibilityGuardProvider);
  }

  /**
   * get() goes through this method too, so the ProvisionChecks.checkProvided step applies on both
   * paths. The module arrives as instance and is called with the remaining ten arguments in order.
   */
  public static ApduCallback createTransactionProcessor(ServiceProvidersModule instance,
      CardRepository cardRepository, TransactionSession transactionSession,
      TransactionListener transactionListener, TransactionConsentProvider consentProvider,
      Logger logger, ComponentRegistry component, Context context, CardSession cardSession,
      CardServiceRegistry service, CardEligibilityGuard cardEligibilityGuard) {
    return ProvisionChecks.checkProvided(instance.createTransactionProcessor(cardRepository, transactionSession, transactionListener, consentProvider, logger, component, context, cardSession, service, cardEligibilityGuard));
  }
}
