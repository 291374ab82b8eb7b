/*
 * getResponse blocks on lock until onResponse or onFailure sets waiting to false, then throws the
 * stored failure or returns the response. Each object serves one exchange, because waiting never
 * goes back to true. onResponse first runs a SynchronousHTTPResult check; a RuntimeException from
 * that check leaves onResponse before the response is stored.
 */
package com.quatalin.hce.http;

/**
 * Lets the caller block until the HTTP callback has delivered a response or a failure.
 */
public final class SynchronousHTTPCallback implements HTTPCallback {

    final private Object lock = new Object();
    /**
     * Starts true; once cleared, later getResponse calls return at once with the same outcome.
     */
    private boolean waiting = true;
    private HTTPResponse response;
    private HTTPException failure;



    private void signalWaiters() {
        synchronized (lock)
        {
            this.waiting = false;
            try {
                lock.notifyAll();
            } catch (IllegalMonitorStateException imse) {
                this.failure = new HTTPException(HTTPException.Reason.Unknown, imse.getClass().getName() + " Callback synchronization failed: " + imse.getMessage());
            }
        }
    }


    public HTTPResponse getResponse() throws HTTPException {
        synchronized (lock)
        {
            while (this.waiting) {
                try {
                    // 2 * 60 * 1000 is 120000 ms; a wakeup with waiting still true just waits
                    // again.
                    lock.wait(2 * 60 * 1000); // 2 minutes of waiting here
                } catch (Exception ex) {
                    // An interruption ends the wait and is recorded as a Timeout failure.
                    this.failure = new HTTPException(HTTPException.Reason.Timeout, ex.getClass().getName() + " Callback synchronization failed: " + ex.getMessage());
                    this.waiting = false;
                }
            }
        }

        // Either we have a failure or a response at this point
        if (this.failure != null) {
            throw this.failure;
        }

        return this.response;
    }

    @Override
    public void onFailure(HTTPException failure) {
        // Set before signalling, so the woken waiter sees the failure.
        this.failure = failure;
        signalWaiters();
    }

    @Override
    public void onResponse(HTTPResponse response) {
        new SynchronousHTTPResult().run();
        this.response = response;
        signalWaiters();
    }
}
