package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Factory that builds a new CardRepository on every get(), resolving all seven providers each
 * time, so no instance is shared between calls.
 */
public final

class ServiceFactory implements Factory2<CardRepository> {
  private final Provider2<Context> contextProvider;

  private final Provider2<SetupStateTracker> setupStateTrackerProvider;

  private final Provider2<VisaCardStatusProvider> visaStatusProvider;

  private final Provider2<ReplenishService> replenishServiceProvider;

  private final Provider2<CardStore> keyManagerProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<ConfigStore> configProvider;

  public ServiceFactory(Provider2<Context> contextProvider, Provider2<SetupStateTracker> setupStateTrackerProvider, Provider2<VisaCardStatusProvider> visaStatusProvider, Provider2<ReplenishService> replenishServiceProvider, Provider2<CardStore> keyManagerProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> configProvider) {
    this.contextProvider = contextProvider;
    this.setupStateTrackerProvider = setupStateTrackerProvider;
    this.visaStatusProvider = visaStatusProvider;
    this.replenishServiceProvider = replenishServiceProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CardRepository get() {
    // Delegates to newInstance, so argument order is defined in one place.
    return newInstance(contextProvider.get(), setupStateTrackerProvider.get(), visaStatusProvider.get(), replenishServiceProvider.get(), keyManagerProvider.get(), preferencesProvider.get(), configProvider.get());
  }

  /**
   * Returns a new factory on every call; nothing is cached.
   */
  public static ServiceFactory create(Provider2<Context> contextProvider, Provider2<SetupStateTracker> setupStateTrackerProvider, Provider2<VisaCardStatusProvider> visaStatusProvider, Provider2<ReplenishService> replenishServiceProvider, Provider2<CardStore> keyManagerProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> configProvider) {
    return new ServiceFactory(contextProvider, setupStateTrackerProvider, visaStatusProvider, replenishServiceProvider, keyManagerProvider, preferencesProvider, configProvider);
  }

  /**
   * Arguments are passed to the CardRepository constructor unchanged and in this order; reordering
   * parameters here must follow the constructor.
   */
  public static CardRepository newInstance(Context context, SetupStateTracker setupStateTracker,
      VisaCardStatusProvider visaCardStatusProvider, ReplenishService replenishService, CardStore cardStore,
      SharedPreferences preferences, ConfigStore config) {
    return new CardRepository(context, setupStateTracker, visaCardStatusProvider, replenishService, cardStore, preferences, config);
  }
}
