package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

/**
 * The field is volatile, so a latch swapped in by one thread is seen by all without locking.
 */
public class LatchHolder2 {
  // Starts already counted down, so awaiting it returns at once.
  static volatile CountDownLatch latch = new CountDownLatch(0);
}
