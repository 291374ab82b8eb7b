/*
 * Answers the HCE library's consent and cardholder-verification queries from a shared
 * IProgressTracker set through setTracker. Without a tracker, the tracker-based answers fall back
 * to false. getFinalAssessment weighs currency, amount and the tracker's auth flag to pick PROCEED
 * or TRY_AGAIN, and the remaining CDCVM queries return fixed values.
 */
package com.pelvolin.d8lib.transaction

import com.pelvolin.d8lib.Config
import com.pelvolin.d8lib.IProgressTracker
import com.pelvolin.d8lib.logger.LogAssistant
import com.quatalin.hce.dao.CDCVMMethod
import com.quatalin.hce.dao.HCECard
import com.quatalin.hce.dao.Transaction
import com.quatalin.hce.dao.TransactionAdvice
import com.quatalin.hce.dao.TransactionRepeatReason
import com.quatalin.hce.listeners.TransactionConsentProvider

class TransactionConsentProviderD8 :
    TransactionConsentProvider {

    /**
     * Null until setTracker runs; every read goes through a safe call, so a missing tracker gives
     * false rather than an exception.
     */
    var iProgressTracker: IProgressTracker? = null

    fun setTracker(iProgressTracker: IProgressTracker) {
        this.iProgressTracker = iProgressTracker
    }


    override fun isCDCVMBlocked(): Boolean {
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "isCDCVMBlocked")
        if (Config.enableConsoleLog)
            println("D8 HCE : isCDCVMBlocked")
        return false
    }

    override fun isAuthenticated(card: HCECard?): Boolean {
        if (Config.enableFileLog)
            // The card argument is ignored, and getAuth is called once for each enabled log plus
            // once for the result.
            LogAssistant.d("D8 HCE : ", "isAuthenticated " + iProgressTracker?.getAuth())
        if (Config.enableConsoleLog)
            println("D8 HCE : isAuthenticated " + iProgressTracker?.getAuth())
        return iProgressTracker?.getAuth() ?: false
    }

    override fun getTimeOfLastSuccessfulCDCVM(): Long {
        if (Config.enableFileLog)
            LogAssistant.d("D8 HCE : ", "getTimeOfLastSuccessfulCDCVM")
        if (Config.enableConsoleLog)
            println("D8 HCE : getTimeOfLastSuccessfulCDCVM")
        return 0L
    }

    override fun getFinalAssessment(
        advice: TransactionAdvice?,
        repeatReasons: MutableList<TransactionRepeatReason>?,
        transaction: Transaction?
    ): TransactionAdvice {


        // A null transaction counts as currency "933" with amount 0, which takes the PROCEED
        // branch below.
        val currency = transaction?.currency ?: "933"
        val amount = transaction?.amount ?: 0L
        val auth = iProgressTracker?.getAuth() ?: false

        if (Config.enableFileLog)
            LogAssistant.d(
                "D8 HCE : ",
                "getFinalAssessment $currency $amount $auth"
            )
        if (Config.enableConsoleLog)
            println(
                "D8 HCE : getFinalAssessment $currency $amount $auth "
            )

        // && binds tighter than ||, so this is (currency "933" and amount below 8000) or auth. For
        // example, 933/7999/false proceeds, 933/8000/false gets TRY_AGAIN, and any currency with
        // auth true proceeds.
        if (currency == "933" && amount < 8000 || auth) {
            if (Config.enableFileLog)
                LogAssistant.d("D8 HCE : ", "getFinalAssessment:" + TransactionAdvice.PROCEED)
            if (Config.enableConsoleLog)
                println("D8 HCE : getFinalAssessment:" + TransactionAdvice.PROCEED)
            return TransactionAdvice.PROCEED
        } else {
            if (Config.enableFileLog)
                LogAssistant.d(
                    "D8 HCE : ",
                    "TRY_AGAIN $currency $amount $auth "
                )
            if (Config.enableConsoleLog)
                println(
                    "D8 HCE : TRY_AGAIN $currency $amount $auth "
                )
            return TransactionAdvice.TRY_AGAIN
        }
    }

    override fun isConsentGiven(): Boolean {
        // Consent comes from the tracker's getScreen flag, and is false when no tracker is set.
        return iProgressTracker?.getScreen() ?: false
    }

    override fun isCDCVMEnabled(): Boolean {
        return true
    }

    override fun getAuthenticationMethod(): CDCVMMethod {
        return CDCVMMethod.PASSCODE
    }
}
