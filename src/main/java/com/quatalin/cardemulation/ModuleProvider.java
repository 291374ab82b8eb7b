/*
 * Supplies the Checkable built by ServiceProvidersModule.provideDisabledCheck after passing it
 * through Preconditions2.checkProvided. get delegates to the static provide, so every get calls
 * the module again.
 */
package com.quatalin.cardemulation;

public final class ModuleProvider implements Factory2<Checkable> {
  private final ServiceProvidersModule module;

  public ModuleProvider(ServiceProvidersModule module) {
    this.module = module;
  }

  public static ModuleProvider create(ServiceProvidersModule module) {
    return new ModuleProvider(module);
  }

  public static Checkable provide(ServiceProvidersModule module) {
    return Preconditions2.checkProvided(module.provideDisabledCheck());
  }

  @Override
  public Checkable get() {
    return provide(module);
  }
}
