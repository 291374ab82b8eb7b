package com.quatalin.cardemulation;

/**
 * Fills AddCardCommand with a SelfTestRunner from the given provider.
 */
public final class AddCardCommandMembersInjector implements MembersInjector2<AddCardCommand> {
  private final Provider2<SelfTestRunner> vaultProvider;

  public AddCardCommandMembersInjector(Provider2<SelfTestRunner> vaultProvider) {  
    this.vaultProvider = vaultProvider;
  }

  @Override
  public void injectMembers(AddCardCommand instance) {  
    // Resolved once per injection, so the command keeps the same runner afterwards.
    setVault(instance, vaultProvider.get());
  }

  public static MembersInjector2<AddCardCommand> create(Provider2<SelfTestRunner> vaultProvider) {  
      return new AddCardCommandMembersInjector(vaultProvider);
  }

  public static void setVault(AddCardCommand instance, SelfTestRunner vault) {
    // The vault argument is stored in the field named cardManager.
    instance.cardManager = vault;
  }
}
