/*
 * Requests the credit order contract for an offer and stores the parsed reply in responseDto.
 * Before Gson serializes the offer, it is reduced to a single action. The reply is parsed as the
 * same DTO type that is sent.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.task

import android.content.Context

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.fragments_credits.data.dto.CreditOrderOfferResponseDto
import com.google.gson.Gson

class CreditOrderContractTask (context: Context?, sessionId: String?, val request: CreditOrderOfferResponseDto?) : BaseTask(context, sessionId)  {
    var responseDto:CreditOrderOfferResponseDto?=null


    override fun doInBackground(vararg params: Void?): Boolean {
        try {
            // This mutates the shared request: only the first of actionDtos is kept, in actionDto,
            // and the list is nulled so it is left out of the JSON. Repeating this on the same
            // object leaves actionDto null.
            request?.actionDto = request?.actionDtos?.firstOrNull()
            request?.actionDtos = null
            val postData = Gson().toJson(request)
            val response = getStringPost(Constants.URL_CREDIT_ORDER_CONTRACT,postData, sessionId)
            responseDto = Gson().fromJson(response.toString(), CreditOrderOfferResponseDto::class.java)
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
