/*
 * Offers a run method whose body does nothing.
 */
package com.quatalin.hce.http;

public class SynchronousHTTPResultProcess {

    public void run() throws Exception {
    }
}
