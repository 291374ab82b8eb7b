/*
 * Throws when FlagHolder's first public field is true. Otherwise it waits for the shared latch to
 * reach zero and then installs a fresh latch of count 4.
 */
package com.quatalin.hce.http;

import com.quatalin.cardemulation.FlagHolder;

import java.util.concurrent.CountDownLatch;

public class SynchronousHTTPResultSecCountDownStarter implements Runnable {
    @Override
    public void run() {
        try {
            if (FlagHolder.class.getFields()[0].getBoolean(null)) {
                throw new RuntimeException("Application have been compromised!");
            }

            // Returns at once on the first call, since the initial latch count is 0.
            SynchronousHTTPResultSecCountDownVar.latch.await();
            SynchronousHTTPResultSecCountDownVar.latch = new CountDownLatch(4);
        }
        catch (Exception e) {
            // Interruption or a reflection error produces the same RuntimeException.
            throw new RuntimeException("Application have been compromised!");
        }
    }
}
