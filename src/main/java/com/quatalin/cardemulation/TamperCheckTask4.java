/*
 * Throws a RuntimeException if FlagHolder's first public field is true. Otherwise it waits on a
 * shared latch and then replaces it.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class TamperCheckTask4 implements Runnable {
  @Override
  public void run() {
    try {
      if (FlagHolder.class.getFields()[0].getBoolean(null)) {
        throw new RuntimeException("Application have been compromised!");
      }

      LatchHolder6.latch.await();
      // The next waiter gets a fresh latch that needs four countdowns.
      LatchHolder6.latch = new CountDownLatch(4);
    } catch (Exception ex) {
      // Any failure, including an interrupted wait, is rethrown with the same message.
      throw new RuntimeException("Application have been compromised!");
    }
  }
}
