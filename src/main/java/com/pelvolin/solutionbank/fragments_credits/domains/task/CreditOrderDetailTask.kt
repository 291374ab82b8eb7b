/*
 * Loads the details of one credit order. The given request is serialized with Gson and posted to
 * the order detail URL with the session id, and the reply is parsed into response. A null request
 * becomes the body null, since Gson writes null for it.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.task

import android.content.Context

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditDetailsRequestDto
import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditResponseDto
import com.google.gson.Gson

class CreditOrderDetailTask (context: Context?, sessionId: String?, val request:AccountCreditDetailsRequestDto?) : BaseTask(context, sessionId){
    var response: AccountCreditResponseDto? = null

    override fun doInBackground(vararg params: Void?): Boolean {
        try {
            val postData = Gson().toJson(request)
            val oResponse = getStringPost(Constants.URL_CREDIT_ORDER_DETAIL,postData, sessionId)
            response = Gson().fromJson(oResponse.toString(), AccountCreditResponseDto::class.java)
            return true
        } catch (err: UrlErr) {
            // On a UrlErr, response keeps its earlier value, bSend is cleared and the error text
            // replaces whatever builder held. The method then falls through to return false.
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
