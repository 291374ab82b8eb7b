/*
 * Forwards wallet lifecycle callbacks from the HCE library to a shared IProgressTracker, logging
 * each one when Config allows it. Wallet creation, creation failure, wallet deletion and card
 * deletion each report a distinct code through onComplete.
 */
package com.pelvolin.d8lib.wallet

import com.pelvolin.d8lib.Config
import com.pelvolin.d8lib.IProgressTracker
import com.pelvolin.d8lib.logger.LogAssistant
import com.quatalin.hce.listeners.WalletListener

class WalletD8 : WalletListener {

    /**
     * Null until setTracker is called; until then the callbacks only log.
     */
    var iProgressTracker: IProgressTracker? = null

    fun setTracker(iProgressTracker: IProgressTracker) {
        this.iProgressTracker = iProgressTracker
    }

    override fun walletCreated() {
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "walletCreated")
        if (Config.enableConsoleLog)
            println("D8 HCE : walletCreated")
        // Each code is sent after its log lines: 100 for created, 101 for creation failure, 102
        // for wallet deleted and 103 for cards deleted.
        iProgressTracker?.onComplete(100)
    }

    override fun walletCreationFailed(exception: Exception?) {
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "walletCreationFailed")
        if (Config.enableConsoleLog)
            println("D8 HCE : walletCreationFailed")
        iProgressTracker?.onComplete(101)
    }

    override fun walletCompromised() {
    }

    override fun walletDeleted() {
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "walletDeleted")
        if (Config.enableConsoleLog)
            println("D8 HCE : walletDeleted")
        iProgressTracker?.onComplete(102)
    }

    override fun cardsDeleted() {
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "cardsDeleted")
        if (Config.enableConsoleLog)
            println("D8 HCE : cardsDeleted")
        iProgressTracker?.onComplete(103)
    }
}
