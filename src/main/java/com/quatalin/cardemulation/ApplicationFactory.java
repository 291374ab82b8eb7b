/*
 * Supplies the Application held by an HceModule. get() runs the static provideApplication on each
 * call, which passes module.getApplication() through Preconditions2.checkProvided before returning
 * it.
 */
package com.quatalin.cardemulation;

import android.app.Application;

public final class ApplicationFactory implements ScopedProvider<Application> {
  private final HceModule module;

  public static Application provideApplication(HceModule instance) {
    return Preconditions2.checkProvided(instance.getApplication());
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public ApplicationFactory(HceModule module) {
    this.module = module;
  }

  public static ApplicationFactory create(HceModule module) {
    return new ApplicationFactory(module);
  }
}
