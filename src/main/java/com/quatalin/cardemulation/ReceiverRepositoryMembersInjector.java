package com.quatalin.cardemulation;

/**
 * Sets WalletCreatorBuilder.preparer. The provider is asked again on every injectMembers call.
 */
public final class ReceiverRepositoryMembersInjector implements MembersInjector2<WalletCreatorBuilder> {
  private final Provider2<ReflectiveTaskRunner> repositoryProvider;

  public ReceiverRepositoryMembersInjector(Provider2<ReflectiveTaskRunner> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(WalletCreatorBuilder instance) {
    instance.preparer = repositoryProvider.get();
  }

  public static MembersInjector2<WalletCreatorBuilder> create(
      Provider2<ReflectiveTaskRunner> repositoryProvider) {
    return new ReceiverRepositoryMembersInjector(repositoryProvider);
  }

  public static void injectRepository(WalletCreatorBuilder instance, ReflectiveTaskRunner repository) {
    instance.preparer = repository;
  }
}
