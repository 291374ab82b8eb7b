/*
 * Injects a CardReplenisher. Each injectMembers call resolves the single TaskScheduler provider
 * and stores the result in the target's cardService field; injectSettings does the assignment and
 * can also be called directly.
 */
package com.quatalin.cardemulation;

public final class SettingsMembersInjectorFactory implements MembersInjector2<CardReplenisher> {
  private final Provider2<TaskScheduler> settingsProvider;

  public SettingsMembersInjectorFactory(Provider2<TaskScheduler> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector2<CardReplenisher> create(Provider2<TaskScheduler> settingsProvider) {
    return new SettingsMembersInjectorFactory(settingsProvider);
  }

  public void injectMembers(CardReplenisher instance) {
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(CardReplenisher instance, TaskScheduler settings) {
    instance.cardService = settings;
  }
}
