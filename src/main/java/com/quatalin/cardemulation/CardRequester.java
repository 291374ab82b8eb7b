/*
 * Executes ProbeTask directly, then hands SyncCardsTask, CleanupTask, RefreshTask and ReportTask
 * to the injected executor, making each run and submit call by reflection. A RuntimeException, or
 * an InvocationTargetException whose cause is one, comes back out as a fresh RuntimeException
 * holding just the message. Other failures end the method quietly.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

public class CardRequester {

    private final ExecutorService executor;

    @Inject
    CardRequester(ExecutorService executorService) {
        executor = executorService;
    }

    public void submitAll() {
        try {
            // The probe runs on the caller's thread before any submit, so a throw here means no
            // task is queued.
            Runnable.class.getMethod("run").invoke(new ProbeTask());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new SyncCardsTask());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new CleanupTask());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new RefreshTask());
            ExecutorService.class.getMethod("submit", Runnable.class).invoke(executor, new ReportTask());
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw new RuntimeException(e.getMessage());
            }
            if (e instanceof InvocationTargetException) {
                InvocationTargetException invocationException = (InvocationTargetException) e;
                if (invocationException.getCause() instanceof RuntimeException) {
                    throw new RuntimeException(invocationException.getCause().getMessage());
                }
            }
        }
    }
}
