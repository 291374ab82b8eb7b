package com.quatalin.cardemulation;

import com.quatalin.hce.dao.CardNetwork;

import java.util.concurrent.Exchanger;

public class CardProvisioner {
    static volatile Exchanger<ErrorHolder8> exchanger = new Exchanger<>();
    public static volatile ApduCallback pendingCard;
    public static volatile int generation;

    @InjectedField RunnableSubmitter cardService;
    @InjectedField WalletPreferences cardRules;

    public CardProvisioner() {
        AppHolder.INST.component.inject(this);
    }

    public void addCard() throws Exception {
        boolean isEmulationSupported = cardRules.isNetworkActive(CardNetwork.MASTERCARD) || cardRules.isNetworkActive(CardNetwork.VISA);
        // Nothing is submitted unless MasterCard or Visa is active, and pendingCard is then left
        // as it was.
        if (!isEmulationSupported) return;

        cardService.submitAll();

        try {
            ErrorHolder8 holder = new ErrorHolder8(); // handed to the worker thread through the Exchanger
            // Blocks with no timeout until another thread exchanges on the same Exchanger.
            ErrorHolder8 holderFromThread = exchanger.exchange(holder); // wait for the worker to return the result

            Exception failure = holderFromThread.failure;
            if (failure != null) {
                throw failure;
            }

        } catch (Exception e) {
            // Only the message is carried over, including for a failure the worker reports.
            throw new RuntimeException("Add card failed: " + e.getMessage());
        }
        finally {
            // Cleared on every path past the network check.
            pendingCard = null;
        }
    }
}
