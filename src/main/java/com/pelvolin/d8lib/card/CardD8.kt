/*
 * Receives HCE card lifecycle callbacks and turns each one into a log line plus one numeric result
 * code for a progress tracker. Every callback first checks the file and console log flags from
 * Config. It then calls onComplete on the tracker with a code unique to that event, ignoring the
 * card and exception arguments. A tracker must be attached through setTracker or the property
 * before events arrive, otherwise events are only logged.
 */
package com.pelvolin.d8lib.card

import com.pelvolin.d8lib.Config
import com.pelvolin.d8lib.IProgressTracker
import com.pelvolin.d8lib.logger.LogAssistant
import com.quatalin.hce.dao.HCECard
import com.quatalin.hce.listeners.CardListener

class CardD8 : CardListener {
    /**
     * Nullable, so callbacks that fire with no tracker attached skip reporting instead of failing.
     */
    var iProgressTracker: IProgressTracker? = null

    override fun cardProvisionFailed(ex: Exception?) {
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "cardProvisionFailed")

        if (Config.enableConsoleLog)
            println("D8 HCE : cardProvisionFailed")

        // Successes and failures all report through the same onComplete method, so the tracker
        // tells events apart only by this code.
        iProgressTracker?.onComplete(104)
    }

    override fun cardProvisionCompleted(card: HCECard?) {
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "cardProvisionCompleted")

        if (Config.enableConsoleLog)
            println("D8 HCE : cardProvisionCompleted")

        iProgressTracker?.onComplete(108)
    }

    override fun cardDeleted(card: HCECard?) {
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "cardDeleted")

        if (Config.enableConsoleLog)
            println("D8 HCE : cardDeleted")

        iProgressTracker?.onComplete(106)
    }

    override fun cardActivated(card: HCECard?) {
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "cardActivated")

        if (Config.enableConsoleLog)
            println("D8 HCE : cardActivated")

        iProgressTracker?.onComplete(105)
    }

    override fun cardSuspended(card: HCECard?) {
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "cardSuspended")

        if (Config.enableConsoleLog)
            println("D8 HCE : cardSuspended")

        iProgressTracker?.onComplete(109)
    }

    override fun cardStatusChangeFailed(card: HCECard?, ex: Exception?) {
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "cardStatusChangeFailed")

        if (Config.enableConsoleLog)
            println("D8 HCE : cardStatusChangeFailed")

        iProgressTracker?.onComplete(107)
    }

    override fun replenishmentRequired(card: HCECard?, required: Boolean) {
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "replenishmentRequired")

        if (Config.enableConsoleLog)
            println("D8 HCE : replenishmentRequired")

        iProgressTracker?.onComplete(110)
    }

    /**
     * Replaces any earlier tracker, and later events go only to the new one.
     */
    fun setTracker(iProgressTracker: IProgressTracker) {
        this.iProgressTracker = iProgressTracker
    }
}
