package com.quatalin.cardemulation;

/**
 * Injects a TaskLauncher into PushClient.pusher, resolving the provider once per injectMembers
 * call.
 */
public final class HelperMembersInjector implements MembersInjector2<PushClient> {
  private final Provider2<TaskLauncher> helperProvider;

  public HelperMembersInjector(Provider2<TaskLauncher> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector2<PushClient> create(
      Provider2<TaskLauncher> helperProvider) {
    return new HelperMembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(PushClient instance) {
    injectHelper(instance, helperProvider.get());
  }

  public static void injectHelper(PushClient instance,
      TaskLauncher helper) {
    instance.pusher = helper;
  }
}
