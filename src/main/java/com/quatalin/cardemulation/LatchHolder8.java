/*
 * Shared latch that starts at count zero, so await returns at once until another latch is
 * assigned.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class LatchHolder8 {
    static volatile CountDownLatch latch = new CountDownLatch(0);
}
