/*
 * Turns contactless reader traffic into wallet events. processApdu passes each command APDU
 * through an ordered list of processors that share one TransactionState. When the reader link
 * ends, handleDeactivation reads that state to report the payment as completed or aborted. The
 * constructor wraps the caller's listener with two internal listeners in a composite, and the
 * state is reset after every deactivation so one handler serves consecutive taps.
 */
package com.quatalin.cardemulation;

import static android.nfc.cardemulation.HostApduService.DEACTIVATION_DESELECTED;
import static android.nfc.cardemulation.HostApduService.DEACTIVATION_LINK_LOSS;

import android.content.Context;
import android.os.Bundle;

import com.quatalin.hce.dao.CompletedTransactionOutcome;
import com.quatalin.hce.dao.Transaction;
import com.quatalin.hce.dao.TransactionAbortReason;
import com.quatalin.hce.dao.TransactionAdvice;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.pelvinex.cbp.sdk.facade.exception.HookDetectException;
import com.pelvinex.cbp.sdk.facade.exception.RootDetectException;

import java.util.Arrays;
import java.util.List;

final class ContactlessTransactionHandler {

    /**
     * Supplies the current transaction, whose card is named in every completion or abort report.
     */
    private final TransactionSession cardSource;
    /** Transaction state */
    private final TransactionState transactionState;
    /** Main processor queue */
    private final List<CardResponseBase> processors;

    /**
     * Gives access to the SDK that receives the completion data when the link is lost.
     */
    private final TokenService terminalConfig;
    private final Context context;
    private final TransactionConsentProvider consentProvider;
    private final ClientSettings logger;
    /**
     * Cast to VisaWalletManager after each handled deactivation to refresh the selected card.
     */
    private final CardSession session;
    private final TransactionListener listener;
    private boolean cancelled = false;
    /** Picks the abort message: incomplete transaction or missing consent */
    private boolean transactionIncomplete = true;

    /**
     * Reports the end of a reader session according to its reason code, and always resets the
     * shared state afterwards.
     */
    void handleDeactivation(int reason) {
        try {
            // Every reason except link loss, deselection included, is first reported as a
            // terminal-error abort.
            if (reason != DEACTIVATION_LINK_LOSS) {
                listener.contactlessPaymentAborted(
                        cardSource.getTransaction().getCard(),
                        TransactionAbortReason.TERMINAL_ERROR,
                        new RuntimeException()
                );
            }
            if (reason == DEACTIVATION_DESELECTED) {
                logger.trace("onDeactivated DEACTIVATION_DESELECTED");
            } else if (reason == DEACTIVATION_LINK_LOSS) {
                // Completion data gathered during the exchange goes to the SDK before listeners
                // hear the outcome.
                if (transactionState.completionData != null)
                    terminalConfig.getSdk().processTransactionComplete(context, transactionState.completionData);
                // A success report needs parsed transaction data; advice DECLINE turns it into a
                // wallet-cancel abort, otherwise the outcome is WALLET_ACTION_REQUIRED when the
                // state asks for a wallet action and AUTHORIZE_ONLINE when it does not.
                if (transactionState.transactionData != null && transactionState.transactionData.parsed) {
                    if (transactionState.advice != TransactionAdvice.DECLINE) {
                        listener.contactlessPaymentCompleted(
                                cardSource.getTransaction().getCard(),
                                transactionState.walletActionRequired ? CompletedTransactionOutcome.WALLET_ACTION_REQUIRED : CompletedTransactionOutcome.AUTHORIZE_ONLINE,
                                new Transaction(
                                        "id",
                                        transactionState.transactionData.getTransactionType(),
                                        transactionState.transactionData.getSequenceNumber(),
                                        transactionState.transactionData.getHexPayload(),
                                        null, null, false)
                        );
                    } else {
                        listener.contactlessPaymentAborted(
                                cardSource.getTransaction().getCard(),
                                TransactionAbortReason.WALLET_CANCEL_REQUEST,
                                new RuntimeException("Transaction was declined by application")
                        );
                    }
                } else {
                    // Without parsed data the abort message is chosen by transactionIncomplete.
                    listener.contactlessPaymentAborted(
                            cardSource.getTransaction().getCard(),
                            TransactionAbortReason.TERMINAL_ERROR,
                            new RuntimeException(transactionIncomplete ? "Transaction incomplete" : "Consent not given")
                    );
                }
            } else {
                logger.trace("onDeactivated " + reason);
            }
            ((VisaWalletManager)session).refreshSelectedCard();
        } catch (RootDetectException | HookDetectException ignore) {
            // Root or hook detection during reporting goes to the tamper hook instead of the
            // caller, and the finally block still resets the state.
            Logger.onTamperDetected();
        } finally {
            // Clearing here keeps data from one tap out of the next session.
            transactionState.reset();
        }
    }

    /**
     * Returns the response of the first processor whose onRequest accepts the command, or null
     * when none does.
     */
    byte[] processApdu(byte[] commandApdu, Bundle extras) {
        // Every processor receives the command before any is asked to answer, so each has it even
        // when an earlier one wins.
        for (CardResponseBase processor : processors) {
            processor.setResponse(commandApdu);
        }

        byte[] response = null;
        // List order is priority, and the first processor to accept ends the search.
        for (CardResponseBase aProcessorQueue : processors) {
            if (aProcessorQueue.onRequest(extras)) {
                new StringBuilder().append("PROCESSOR: ").append(aProcessorQueue);
                response = aProcessorQueue.getResponse();
                break;
            }
        }

        // Post use
        for (CardResponseBase aProcessorQueue : processors) {
            // All processors then receive the final response, null included, whichever one
            // produced it.
            aProcessorQueue.onReceive(response);
        }

        return response;
    }

    public ContactlessTransactionHandler(
            TokenService terminalConfig,
            Context context,
            TransactionSession cardSource,
            TransactionListener listener,
            TransactionConsentProvider consentProvider,
            ClientSettings logger,
            CardSession session,
            CardService2 cardService
    ) {
        this.terminalConfig = terminalConfig;
        this.context = context;
        this.cardSource = cardSource;
        this.consentProvider = consentProvider;
        this.logger = logger;
        this.session = session;
        transactionState = new TransactionState();
        // The caller's listener is placed last in the composite, after the two listeners built on
        // the shared state and card source.
        this.listener = new CompositeTransactionListener(Arrays.asList(
                new WalletTransactionListener(this.transactionState, cardService, cardSource),
                new PaymentListenerAdapter(cardSource),
                // Notify listener
                listener
        ));
        // Every processor shares transactionState, and this order is the priority processApdu
        // uses.
        processors = Arrays.asList(
                new ApduResponseHandler(transactionState),
                new ConsentGivenHandler(consentProvider, transactionState),
                new ProvisionCallback(terminalConfig, context, cardSource, consentProvider, transactionState),
                new TransactionAdviceProcessor(terminalConfig, context, cardSource, consentProvider, transactionState),
                new ApduResponseHandler2(transactionState),
                new PayloadParser(transactionState),
                new ApduCommand(terminalConfig, context, transactionState, logger)
        );
    }

}
