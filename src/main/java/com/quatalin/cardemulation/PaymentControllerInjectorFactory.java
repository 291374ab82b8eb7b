/*
 * Fills five fields of a TokenActivator from providers. Four fields receive the providers
 * themselves, so the TokenActivator fetches those values when it needs them. Only the selector is
 * resolved with get() at injection time. The two CardSession providers share one type, so their
 * position in the constructor alone decides which goes to cdProvider and which to cdProviderTwo.
 */
package com.quatalin.cardemulation;

public final class PaymentControllerInjectorFactory implements MembersInjector2<TokenActivator>  {
  private final Provider2<CardLookup> lookupProvider;

  private final Provider2<WalletPreferences> configProvider;

  private final Provider2<CardSession> cdProvider;

  private final Provider2<CardSession> cdProvider2;

  private final Provider2<WalletSelector> selectorProvider;

  public PaymentControllerInjectorFactory(Provider2<CardLookup> lookupProvider, Provider2<WalletPreferences> configProvider, Provider2<CardSession> cdProvider, Provider2<CardSession> cdProvider2, Provider2<WalletSelector> selectorProvider) {
    this.lookupProvider = lookupProvider;
    this.configProvider = configProvider;
    this.cdProvider = cdProvider;
    this.cdProvider2 = cdProvider2;
    this.selectorProvider = selectorProvider;
  }

  @Override
  public void injectMembers(TokenActivator instance) {
    // Passing providers rather than values means no lookup, config or session is created during
    // injection.
    injectLookup(instance, lookupProvider);
    injectConfig(instance, configProvider);
    injectPrimarySession(instance, cdProvider);
    injectSecondarySession(instance, cdProvider2);
    // This is the only dependency resolved eagerly. If the selector provider throws here, the four
    // fields above are already set.
    injectSelector(instance, selectorProvider.get());
  }

  public static MembersInjector2<TokenActivator> create(Provider2<CardLookup> lookupProvider, Provider2<WalletPreferences> configProvider, Provider2<CardSession> cdProvider, Provider2<CardSession> cdProvider2, Provider2<WalletSelector> selectorProvider) {  
    return new PaymentControllerInjectorFactory(lookupProvider, configProvider, cdProvider, cdProvider2, selectorProvider);
  }

   public static void injectLookup(TokenActivator instance, Provider2<CardLookup> lookup) {
    instance.lookupProvider = lookup;
  }

   public static void injectConfig(TokenActivator instance, Provider2<WalletPreferences> config) {
    instance.configProvider = config;
  }

   /**
    * Swapping the two session arguments would silently cross the primary and secondary fields,
    * because both have the same type.
    */
   @Qualified
   public static void injectPrimarySession(TokenActivator instance, Provider2<CardSession> cd) {
    instance.cdProvider = cd;
  }

   @Qualified
   public static void injectSecondarySession(TokenActivator instance, Provider2<CardSession> cd) {
    instance.cdProviderTwo = cd;
  }

   public static void injectSelector(TokenActivator instance, WalletSelector selector) {
    instance.selector = selector;
  }
}
