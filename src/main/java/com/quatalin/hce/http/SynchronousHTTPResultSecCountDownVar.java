/*
 * Holds the shared latch; its starting count of 0 lets the first await pass.
 */
package com.quatalin.hce.http;

import java.util.concurrent.CountDownLatch;

public class SynchronousHTTPResultSecCountDownVar {
    static volatile CountDownLatch latch = new CountDownLatch(0);
}
