package com.quatalin.cardemulation;

import com.quatalin.hce.wallet.WalletCreator;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class WalletCreatorBuilder {
    @InjectedField ReflectiveTaskRunner preparer;
    public static volatile String pendingCode;
    public static volatile String pendingToken;
    public static volatile String pendingSecret;
    public static volatile String pendingNonce;
    static volatile Exchanger<ExceptionHolder4> exchanger = new Exchanger<>();
    static volatile WalletCreator result;

    public WalletCreatorBuilder() {
        AppHolder.INST.component.inject(this);
    }

    /**
     * Runs the preparation tasks, then waits up to 5000 ms for another thread to meet on
     * exchanger. An error carried in the received holder is rethrown unchanged, and a timeout or
     * interrupt becomes a RuntimeException.
     */
    public WalletCreator createWalletCreator() throws Exception {
        preparer.runTasks();

        try {
            ExceptionHolder4 received = exchanger.exchange(new ExceptionHolder4(), 5000, TimeUnit.MILLISECONDS);
            if (received.error != null) { throw received.error; }
        } catch (InterruptedException | TimeoutException e) {
            throw new RuntimeException("BuildWalletCreator: " + e.getMessage());
        } finally {
            // pendingCode and pendingToken are cleared on every exit path; pendingSecret and
            // pendingNonce are left untouched.
            pendingCode = null;
            pendingToken = null;
        }

        return result;
    }
}
