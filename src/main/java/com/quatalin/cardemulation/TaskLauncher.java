/*
 * Starts the wallet check tasks. CompromiseCheckTask16 runs at once on the calling thread, then
 * four tasks go to the executor passed in. All calls go through reflection, and launchTasks
 * rethrows only runtime failures, by message.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

public class TaskLauncher {
    private final ExecutorService executor;
    @InjectedField
    TaskLauncher(ExecutorService executor) {
        this.executor = executor;
    }

    public void launchTasks() {
        try {
            // If this synchronous run throws, the four submissions below are skipped.
            Runnable.class.getMethod("run").invoke(new CompromiseCheckTask16());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletWipeTask19());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletWipeTask62());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletResetTask28());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletSecurityCheckTask());
        } catch (Exception e) {
            // Reflection wraps exceptions from run or submit in InvocationTargetException, so this
            // branch sees only runtime exceptions from the reflective call itself. Other checked
            // exceptions, and wrapped checked causes, end here without a rethrow.
            if (e instanceof RuntimeException) {
                throw new RuntimeException(e.getMessage());
            }

            if (e instanceof InvocationTargetException && ((InvocationTargetException) e).getCause() instanceof RuntimeException) {
                // Unwraps a runtime cause, such as a RejectedExecutionException from submit, and
                // rethrows only its message, not its type or stack.
                throw new RuntimeException(((InvocationTargetException) e).getCause().getMessage());
            }
        }
    }
}
