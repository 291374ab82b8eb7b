/*
 * Holds one shared, volatile CountDownLatch that starts at count zero, so await on it returns at
 * once until it is replaced.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class LatchHolder6 {
    static volatile CountDownLatch latch = new CountDownLatch(0);
}
