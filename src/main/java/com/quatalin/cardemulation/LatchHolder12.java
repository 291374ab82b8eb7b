package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

/**
 * Holds a shared latch
 */
public class LatchHolder12 {
    /**
     * Count zero means await returns at once. Volatile so a replacement latch is seen by other
     * threads.
     */
    static volatile CountDownLatch latch = new CountDownLatch(0); // zero for opened latch
}
