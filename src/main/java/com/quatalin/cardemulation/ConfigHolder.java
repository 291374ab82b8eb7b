/*
 * Runs one tamper-check task on the calling thread, then queues four wallet cleanup runnables on
 * an injected ExecutorService, making every call through reflection. The executor arrives through
 * the constructor from the injection framework, and runTasks is the only entry point.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

public class ConfigHolder {

    private final ExecutorService executor;

    @Inject2
    ConfigHolder(ExecutorService executor) {
        this.executor = executor;
    }

    public void runTasks() {
        try {
            // Runs synchronously, so it finishes before anything is queued; if it throws, none of
            // the submissions below happen.
            Runnable.class.getMethod("run").invoke(new TamperCheckTask5());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletCleanupTask());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletResetTaskA());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletWipeTask13());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletWipeRunnable());
        } catch (Exception e) {
            // Only a RuntimeException, thrown directly or as the cause of an
            // InvocationTargetException, leaves this method, and it is rethrown as a new
            // RuntimeException carrying just the message; any other failure is swallowed and skips
            // the remaining submissions.
            if (e instanceof RuntimeException) throw new RuntimeException(e.getMessage());
            if (e instanceof InvocationTargetException)
                if (((InvocationTargetException) e).getCause() instanceof RuntimeException)
                    throw new RuntimeException(((InvocationTargetException) e).getCause().getMessage());
        }
    }
}
