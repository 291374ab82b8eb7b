/*
 * Mirrors ConfigHolder with a different task set: one tamper-check task runs inline on the calling
 * thread, then four wipe and reset runnables are submitted to the injected executor. Every call
 * goes through reflection.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

public class HandlerHolder {

    private final ExecutorService executor;

    @Inject2
    HandlerHolder(ExecutorService executor) {
        this.executor = executor;
    }

    public void runTasks() {
        try {
            // Inline call, so this check completes before any task is queued; if it throws, the
            // four submissions are skipped.
            Runnable.class.getMethod("run").invoke(new AltTamperCheckTask());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletWipeTask2());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletResetTaskB());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletWipeRetryTask2());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new WalletWipeRunnableV2());
        } catch (Exception e) {
            // A runtime failure, whether direct or wrapped in an InvocationTargetException, is
            // rethrown as a plain RuntimeException holding only its message; every other exception
            // is dropped, and the queueing stops at the failing call.
            if (e instanceof RuntimeException) throw new RuntimeException(e.getMessage());
            if (e instanceof InvocationTargetException)
                if (((InvocationTargetException) e).getCause() instanceof RuntimeException)
                    throw new RuntimeException(((InvocationTargetException) e).getCause().getMessage());
        }
    }
}
