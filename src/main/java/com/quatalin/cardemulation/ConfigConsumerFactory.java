package com.quatalin.cardemulation;

/**
 * Sets WalletWipe.wipeHelper from a TaskRunner3 provider.
 */
public final class ConfigConsumerFactory implements MembersInjector2<WalletWipe> {
  private final Provider2<TaskRunner3> configProvider;

  public static MembersInjector2<WalletWipe> create(Provider2<TaskRunner3> configProvider) {
    return new ConfigConsumerFactory(configProvider) ;
  }

  @Override
  public void injectMembers(WalletWipe instance) {
    // The provider is read on every call, so each instance gets whatever get() returns at that
    // moment.
    injectConfig(instance, configProvider.get());
  }

  public static void injectConfig(WalletWipe instance, TaskRunner3 config) {
    instance.wipeHelper = config;
  }

  public ConfigConsumerFactory(Provider2<TaskRunner3> configProvider) {
    this.configProvider = configProvider;
  }
}
