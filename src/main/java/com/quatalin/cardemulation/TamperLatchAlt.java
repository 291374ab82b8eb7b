package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class TamperLatchAlt {
    /**
     * volatile, so a replacement latch is seen by every thread.
     */
    static volatile CountDownLatch latch = new CountDownLatch(0);
}
