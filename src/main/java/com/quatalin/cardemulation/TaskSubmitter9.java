/*
 * Runs a CompromiseCheckTask15 on the calling thread, then submits four more tasks to the injected
 * executor in a fixed order, all through reflection.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

public class TaskSubmitter9 {
  
  private final ExecutorService executor;
  
  @Inject
  TaskSubmitter9(ExecutorService executor) {
    this.executor = executor;
  }
  
  public void submitAll() {
    try {
      // Runs synchronously; if it throws, invoke wraps the failure in an InvocationTargetException
      // and none of the four submissions below happen.
      Runnable.class.getMethod("run", new Class[0]).invoke(new CompromiseCheckTask15());
      // Tasks queued before a later step fails stay queued; only the remaining submissions are
      // skipped.
      ExecutorService.class.getMethod("submit", new Class[] { Runnable.class }).invoke(executor, new Object[] { new WalletWipeSyncTask() });
      ExecutorService.class.getMethod("submit", new Class[] { Runnable.class }).invoke(executor, new Object[] { new WalletResetTask48() });
      ExecutorService.class.getMethod("submit", new Class[] { Runnable.class }).invoke(executor, new Object[] { new WalletResetTask26() });
      ExecutorService.class.getMethod("submit", new Class[] { Runnable.class }).invoke(executor, new Object[] { new CompromiseCheckTask13() });
    } catch (Exception ex) {
      // Only runtime failures, direct or from the invoked call, are rethrown
      if (ex instanceof RuntimeException)
        throw new RuntimeException(ex.getMessage()); 
      // Other failures are dropped and the method returns normally: an InvocationTargetException
      // whose cause is a checked exception or an Error, or a reflection exception such as
      // NoSuchMethodException.
      if (ex instanceof InvocationTargetException) {
        InvocationTargetException invocationEx = (InvocationTargetException)ex;
        // Only the message is carried over, so a RejectedExecutionException from a shut-down
        // executor, for example, reaches the caller as a plain RuntimeException without the
        // original as its cause.
        if (invocationEx.getCause() instanceof RuntimeException)
          throw new RuntimeException(invocationEx.getCause().getMessage()); 
      } 
    } 
  }
}
