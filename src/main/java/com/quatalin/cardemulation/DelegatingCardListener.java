/*
 * Answers accepts by forwarding to the VisaCardChecker passed to setDelegate. setDelegate must be
 * called first, or accepts throws NullPointerException. reset does nothing.
 */
package com.quatalin.cardemulation;

public class DelegatingCardListener implements CardEventHandler {
    private VisaCardChecker delegate;
    public DelegatingCardListener() {
    }
    @Override
    public void reset() {
    }
    @Override
    public boolean accepts(CardRecord card) {
        return this.delegate.accepts(card);
    }
    public void setDelegate(VisaCardChecker delegate) {
        this.delegate = delegate;
    }
}
