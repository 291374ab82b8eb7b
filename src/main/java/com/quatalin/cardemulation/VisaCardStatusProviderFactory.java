package com.quatalin.cardemulation;

import android.app.Application;

public final class VisaCardStatusProviderFactory implements ScopedProvider<VisaCardStatusProvider> {
  private final Provider2<Application> applicationProvider;

  public VisaCardStatusProviderFactory(Provider2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override 
  public VisaCardStatusProvider get() {
    return createVisaCardStatusProvider(applicationProvider.get());
  }

  public static VisaCardStatusProviderFactory create(Provider2<Application> applicationProvider) {
    return new VisaCardStatusProviderFactory(applicationProvider);
  }

  /**
   * Usable without a factory instance.
   */
  public static VisaCardStatusProvider createVisaCardStatusProvider(Application application) {
    return new VisaCardStatusProvider(application);
  }
}
