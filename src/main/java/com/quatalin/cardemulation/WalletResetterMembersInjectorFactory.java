/*
 * Sets WalletResetter's walletStore field to a TaskRunner, resolving the stored provider anew on
 * every injectMembers call.
 */
package com.quatalin.cardemulation;

public final class WalletResetterMembersInjectorFactory implements MembersInjector2<WalletResetter> {
    private final Provider2<TaskRunner> taskRunnerProvider;

    public WalletResetterMembersInjectorFactory(Provider2<TaskRunner> taskRunnerProvider) {
        this.taskRunnerProvider = taskRunnerProvider;
    }

    @Override
    public void injectMembers(WalletResetter instance) {
        injectTaskRunner(instance, taskRunnerProvider.get());
    }

    public static MembersInjector2<WalletResetter> create(Provider2<TaskRunner> taskRunnerProvider) {
        return new WalletResetterMembersInjectorFactory(taskRunnerProvider);
    }

    public static void injectTaskRunner(WalletResetter instance, TaskRunner taskRunner) {
        // The field name differs from the TaskRunner type, and this is the only member the
        // injector writes.
        instance.walletStore = taskRunner;
    }
}
