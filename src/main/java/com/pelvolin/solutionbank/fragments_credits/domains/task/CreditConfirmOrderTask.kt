/*
 * Posts an order confirmation carrying an SMS code and keeps the parsed reply in responseDto. The
 * request object is reshaped in place, serialized with Gson and sent with the session id. Success
 * returns true, while any caught error fills builder and returns false.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.task

import android.content.Context

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.fragments_credits.data.dto.CreditOrderOfferResponseDto
import com.google.gson.Gson

class CreditConfirmOrderTask (context: Context?, sessionId: String?, val request: CreditOrderOfferResponseDto?, val smsCode:String) : BaseTask(context, sessionId){
    var responseDto:CreditOrderOfferResponseDto?=null

    override fun doInBackground(vararg params: Void?): Boolean {
        try {
            // This changes the caller's object: actionDto takes the first entry of actionDtos and
            // the list is then cleared. A second run on the same request therefore sets actionDto
            // to null.
            request?.actionDto = request?.actionDtos?.firstOrNull()
            request?.actionDtos = null
            request?.smsCode = smsCode
            val postData = Gson().toJson(request)
            val response = getStringPost(Constants.URL_CREDIT_CONFIRM_ORDER,postData, sessionId)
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
