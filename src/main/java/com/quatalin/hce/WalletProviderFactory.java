package com.quatalin.hce;

public final class WalletProviderFactory implements Factory<ActivationCallback> {
  private final ServiceProvidersModule module;

  public WalletProviderFactory(ServiceProvidersModule module) {
    this.module = module;
  }

  @Override
  public ActivationCallback get() {
    return provideInstance(module);
  }

  public static ActivationCallback provideInstance(ServiceProvidersModule module) {
    // Throws if the module hands back null. Nothing is cached here, so every get() asks the module
    // again.
    return Preconditions.checkNotNull(module.provideActivationCallback());
  }

  public static WalletProviderFactory create(ServiceProvidersModule module) {
    return new WalletProviderFactory(module);
  }
}
