/*
 * Wraps an ObjectConsumer so each event sits on top of the event stack while the inner consumer
 * handles it, and answers check() from the inner object only when it is a Checkable2, otherwise
 * false.
 */
package com.quatalin.cardemulation;

public class TrackingWrapper extends BaseToggle {

    protected ObjectConsumer inner;
    protected Boolean initialized = false;

    public TrackingWrapper(ObjectConsumer inner) {
        this.inner = inner;
    }

    @Override
    public Boolean check() {
        return (inner instanceof Checkable2) ? ((Checkable2) inner).check() : false;
    }

    @Override
    public void accept(Object event) {
        defaultSettings().eventStack().addFirst(event);
        inner.accept(event);
        defaultSettings().eventStack().removeFirst();
    }

}
