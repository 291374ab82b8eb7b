/*
 * Sets the walletCommand field of a WalletIdFetcher, calling provider.get() afresh on every
 * injectMembers call.
 */
package com.quatalin.cardemulation;

public final class CardSessionInjectorFactory implements MembersInjector2<WalletIdFetcher>  {
  private final Provider2<TaskSubmitter6> provider;

  public CardSessionInjectorFactory(Provider2<TaskSubmitter6> provider) {
    this.provider = provider;
  }

  @Override
  public void injectMembers(WalletIdFetcher instance) {
    injectWalletCommand(instance, provider.get());
  }

  public static MembersInjector2<WalletIdFetcher> create(Provider2<TaskSubmitter6> provider) {  
    return new CardSessionInjectorFactory(provider);
  }

   /**
    * Static, so the field can be set without a factory instance. It overwrites any earlier value.
    */
   public static void injectWalletCommand(WalletIdFetcher instance, TaskSubmitter6 walletCommand) {
    instance.walletCommand = walletCommand;
  }
}
