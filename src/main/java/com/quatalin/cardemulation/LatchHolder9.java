package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class LatchHolder9 {
    /**
     * Starts at count zero, so await() returns immediately until a new latch is assigned.
     */
    static volatile CountDownLatch latch = new CountDownLatch(0);
}
