/*
 * Fetches the list of credit products into response by posting an empty JSON object with the
 * session id and parsing the reply with Gson. A UrlErr clears bSend and keeps the error in urlErr,
 * while any other exception sets bSend and puts the serverErr string into builder.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.task

import android.content.Context

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.fragments_credits.data.dto.CreditSelectionResponse
import com.google.gson.Gson

import org.json.JSONObject

class CreditListProductTask (context: Context?, sessionId: String?) : BaseTask(context, sessionId) {
    var response: CreditSelectionResponse? = null

    override fun doInBackground(vararg params: Void?): Boolean {
        try {
            // JSONObject().toString() yields the body {}, so no parameters are sent.
            val postData = JSONObject().toString()
            val oResponse = getStringPost(Constants.URL_GET_CREDIT_LIST_PRODUCT,postData, sessionId)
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
