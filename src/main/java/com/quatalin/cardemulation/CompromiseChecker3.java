package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class CompromiseChecker3 implements Runnable {

  @Override
  public void run() {
    try {
      // The first public field of FlagHolder is set once a compromise is detected
      if (FlagHolder.class.getFields()[0].getBoolean(null))
        throw new RuntimeException("Application have been compromised!");

      // Blocks until the latch reaches zero, then installs a fresh latch that needs four countDown
      // calls.
      LatchHolder8.latch.await();
      LatchHolder8.latch = new CountDownLatch(4);
    } catch (Exception e) {
      throw new RuntimeException("Application have been compromised!");
    }
  }

}
