package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class TamperLatch {
    /**
     * Starts at count zero, so await returns at once until the latch is replaced.
     */
    static volatile CountDownLatch latch = new CountDownLatch(0);
}
