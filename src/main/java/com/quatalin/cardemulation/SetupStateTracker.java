/*
 * Remembers the last CardNotAllowedReason reported by a VisaCardStatusProvider and informs that
 * provider's listeners when it changes. updateState writes the new reason into the provider, then
 * compares the provider's currentReason with lastState. On a change it records the new value and
 * offers it to each Callback5, dropping every listener whose handle returns true.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.CardNotAllowedReason;

import java.util.ArrayList;
import java.util.List;

@mc0
public class SetupStateTracker {

    volatile CardNotAllowedReason lastState;

    private final VisaCardStatusProvider source;

    @InjectedField
    SetupStateTracker(VisaCardStatusProvider st) {
       this.source = st;
       this.lastState = st.currentReason();
    }

    /**
     * Listeners to drop are collected first and removed after the loop. If handle or removeAll
     * throws, the exception is swallowed; a throw from handle means none of the collected
     * listeners are removed.
     */
    private void removeListenersFor(CardNotAllowedReason r) {
        List<Callback5> removals = new ArrayList<>();
        try {
            for (Callback5 l : source.listeners) {
                if (l.handle(r)) {
                    removals.add(l);
                }
            }
            source.listeners.removeAll(removals);
        } catch (Exception ignore) {

        }
    }

    public synchronized void updateState(CardNotAllowedReason reason) {
        new StringBuilder().append("SETUP STATE: ").append(reason);
        Exception e = reason.exception;
        source.reason = reason;

        // The comparison is by reference on the provider's current reason, not on the argument, so
        // a provider that maps the stored reason to another value decides what counts as a change.
        if (source.currentReason() != lastState) {
            lastState = source.currentReason();
            removeListenersFor(source.currentReason());
        }
    }
}
