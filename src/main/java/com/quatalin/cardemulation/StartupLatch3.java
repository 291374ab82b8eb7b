package com.quatalin.cardemulation;

import java.util.concurrent.CountDownLatch;

public class StartupLatch3 {

    /**
     * A count of zero lets await return at once until the latch is replaced.
     */
    static volatile CountDownLatch latch = new CountDownLatch(0);
}
