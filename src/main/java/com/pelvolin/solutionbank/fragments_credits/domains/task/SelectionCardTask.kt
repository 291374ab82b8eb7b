/*
 * Gets the cards that can be used for a credit order. The selection request is serialized with
 * Gson and posted with the session id, and the reply is parsed into response as a
 * CreditSelectionResponse, the same type that CreditListProductTask fills.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.task

import android.content.Context

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.fragments_credits.data.dto.CreditSelectionResponse
import com.pelvolin.solutionbank.fragments_credits.data.dto.SelectionRequest
import com.google.gson.Gson

class SelectionCardTask(context: Context?, sessionId: String?, val request: SelectionRequest?) : BaseTask(context, sessionId) {
    var response: CreditSelectionResponse? = null

    override fun doInBackground(vararg params: Void?): Boolean {
        try {
            val postData = Gson().toJson(request)
            val oResponse = getStringPost(Constants.URL_GET_CARDS_FOR_ORDER_CREDIT, postData, sessionId)
            // Only this assignment and the return of true follow a successful POST, so response
            // stays null whenever a fresh task returns false.
            response = Gson().fromJson(oResponse.toString(), CreditSelectionResponse::class.java)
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
