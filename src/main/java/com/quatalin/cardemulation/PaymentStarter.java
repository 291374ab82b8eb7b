package com.quatalin.cardemulation;

import android.content.Context;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeoutException;

public class PaymentStarter {
    @Inject
    Context context;

    @Inject
    TaskSubmitter10 gate;

    static volatile Exchanger<ErrorHolder4> resultExchanger = new Exchanger<>();

    public static volatile ApduCallback startResult;
    public static volatile ApduCallback stopResult;
    public static volatile ApduCallback cancelResult;

    public static volatile byte[] keyBytes;
    public static volatile byte[] ivBytes;

    public PaymentStarter() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    /**
     * Blocks until another thread hands an ErrorHolder4 back through the exchanger, then rethrows
     * its error if one is set.
     */
    public ApduCallback startPayment() throws Exception {
        gate.submitTasks();

        try {
            Exception exception = resultExchanger.exchange(new ErrorHolder4()).error;
            if (exception != null) throw exception;
            return startResult;
        } catch (InterruptedException | TimeoutException e) {
            throw new RuntimeException("PaymentStart: " + e.getMessage());
        } finally {
            startResult = null;
            stopResult = null;
            cancelResult = null;
        }
    }
}
