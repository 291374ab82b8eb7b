/*
 * Asks the server for a credit offer on an order: the details request is serialized with Gson,
 * posted with the session id, and the reply is parsed into responseDto. A UrlErr is kept in urlErr
 * with bSend false, and any other exception sets bSend and puts the serverErr text in builder.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.task

import android.content.Context

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditDetailsRequestDto
import com.pelvolin.solutionbank.fragments_credits.data.dto.CreditOrderOfferResponseDto
import com.google.gson.Gson

class CreditOrderOfferTask(context: Context?, sessionId: String?, val request: AccountCreditDetailsRequestDto?) : BaseTask(context, sessionId) {
    var responseDto: CreditOrderOfferResponseDto? = null

    override fun doInBackground(vararg params: Void?): Boolean {
        try {
            val postData = Gson().toJson(request)
            val oResponse = getStringPost(Constants.URL_CREDIT_ORDER_OFFER,postData, sessionId)
            // This assignment is reached only after the POST returns, so responseDto stays null
            // when the call fails.
            responseDto = Gson().fromJson(oResponse.toString(), CreditOrderOfferResponseDto::class.java)
            return true
        } catch (err: UrlErr) {
            bSend = false
            urlErr = err
            builder.setLength(0)
            builder.append(err.message)
        } catch (e: Exception) {
            bSend = true
            builder.setLength(0)
            builder.append(cnt.getString(R.string.serverErr))
        }
        return false
    }

}
