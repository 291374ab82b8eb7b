/*
 * Throws when the first public static field of DebugFlags is true; otherwise it waits on the
 * shared LatchHolder7 latch and then replaces it with a fresh latch counting four.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class CompromiseCheckTask11 implements Runnable {
    @Override
    public void run() {
        try {
            if(DebugFlags.class.getFields()[0].getBoolean(null)) throw new RuntimeException("Application have been compromised!");
            LatchHolder7.latch.await();
            LatchHolder7.latch = new CountDownLatch(4);
        } catch (final Exception ex) {
            throw new RuntimeException("Application have been compromised!");
        }
    }
}
