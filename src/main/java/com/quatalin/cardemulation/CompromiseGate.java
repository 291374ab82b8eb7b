/*
 * Holds a shared latch whose count starts at zero, so await() returns immediately.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class CompromiseGate {

    static volatile CountDownLatch latch = new CountDownLatch(0);

}
