/*
 * Relays the HCE library's transaction callbacks to a shared IProgressTracker as numeric codes
 * passed to onComplete, logging each to file and console when Config enables it. Each ending event
 * (card not allowed, failure, abort, stop, plain completion) reports its own code. A completion
 * that needs wallet action instead asks the tracker to authenticate for the card, and that path
 * does not call onComplete.
 */
package com.pelvolin.d8lib.transaction

import com.pelvolin.d8lib.Config
import com.pelvolin.d8lib.IProgressTracker
import com.pelvolin.d8lib.logger.LogAssistant
import com.quatalin.hce.dao.CompletedTransactionOutcome
import com.quatalin.hce.dao.HCECard
import com.quatalin.hce.dao.Transaction
import com.quatalin.hce.dao.TransactionAbortReason
import com.quatalin.hce.listeners.CardNotAllowedReason
import com.quatalin.hce.listeners.TransactionListener

class TransactionD8 :
    TransactionListener {

    /**
     * Stays null until setTracker runs; events that arrive earlier are only logged.
     */
    var iProgressTracker: IProgressTracker? = null

    fun setTracker(iProgressTracker: IProgressTracker) {
        this.iProgressTracker = iProgressTracker
    }

    override fun cardNotAllowed(reason: CardNotAllowedReason?) {
        // Codes in this class are 205 for not allowed, 201 for failure, 202 for abort, 203 for
        // stop and 204 for a plain completion; no two events share a code.
        iProgressTracker?.onComplete(205)
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "transaction cardNotAllowed")
        if (Config.enableConsoleLog)
            println("D8 HCE : transaction cardNotAllowed")
    }

    override fun contactlessPaymentFailed(card: HCECard?, exception: Exception?) {
        iProgressTracker?.onComplete(201)
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "transaction contactlessPaymentFailed $exception")
        if (Config.enableConsoleLog)
            println("D8 HCE : transaction contactlessPaymentFailed $exception")
    }

    override fun contactlessPaymentAborted(
        card: HCECard?,
        reason: TransactionAbortReason?,
        exception: Exception?
    ) {
        iProgressTracker?.onComplete(202)
        if (Config.enableFileLog)
            LogAssistant.d(
                "D8 HCE : ",
                "transaction contactlessPaymentAborted reason $reason" + "exception $exception"
            )
        if (Config.enableConsoleLog)
            println(
                "D8 HCE : transaction contactlessPaymentAborted reason $reason" + "exception $exception"
            )
    }

    override fun contactlessPaymentCompleted(
        card: HCECard?,
        outcome: CompletedTransactionOutcome?,
        transaction: Transaction?
    ) {
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "contactlessPaymentCompleted")
        if (Config.enableConsoleLog)
            println("D8 HCE : contactlessPaymentCompleted")
        // Only WALLET_ACTION_REQUIRED leads to verification. Any other outcome, including null, is
        // reported as 204.
        if (outcome == CompletedTransactionOutcome.WALLET_ACTION_REQUIRED) {
            // With a null card this branch does nothing: no code is reported and no authentication
            // is requested.
            card?.let {
                if (Config.enableFileLog)
                    LogAssistant.d(
                        "D8 HCE : ",
                        "start pin from lib D8 " + iProgressTracker?.javaClass?.name
                    )
                if (Config.enableConsoleLog)
                    println(
                        "D8 HCE : start pin from lib D8 " + iProgressTracker?.javaClass?.name
                    )
                // Hands the card's externalId to the tracker's getAuth and leaves the rest of the
                // flow to the tracker; any value it returns is ignored here.
                iProgressTracker?.getAuth(it.externalId)
            }
        } else {
            iProgressTracker?.onComplete(204)
        }
    }

    override fun transactionStopped() {
        iProgressTracker?.onComplete(203)
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "transaction transactionStopped")
        if (Config.enableConsoleLog)
            println("D8 HCE : transaction transactionStopped")
    }
}
