/*
 * Runs TamperCheckTask3 on the calling thread, then queues four more tasks on the injected
 * executor, all through reflective calls.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

public class RunnableSubmitter {

    private final ExecutorService executorService;

    @InjectedField
    RunnableSubmitter(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public void submitAll() {
        try {
            Runnable.class.getMethod("run").invoke(new TamperCheckTask3());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executorService, new WipeTask4());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executorService, new WalletWipeTask31());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executorService, new ExchangeWipeTask());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executorService, new CompromiseExchangeTask());
        } catch (final Exception ex) {
            // A RuntimeException thrown directly, for example by a task constructor, is rethrown
            // with its message only. The original type and stack trace are lost.
            if (ex instanceof RuntimeException) {
                throw new RuntimeException(ex.getMessage());
            }
            // Any other checked reflection error ends the method quietly, and tasks not yet
            // submitted are skipped.
            if (!(ex instanceof InvocationTargetException)) return;
            final InvocationTargetException targetException = (InvocationTargetException) ex;
            // Method.invoke wraps whatever run or submit throws. Only a RuntimeException cause is
            // unwrapped and rethrown.
            if (!(targetException.getCause() instanceof RuntimeException)) return;
            throw new RuntimeException(targetException.getCause().getMessage());
        }
    }
}
