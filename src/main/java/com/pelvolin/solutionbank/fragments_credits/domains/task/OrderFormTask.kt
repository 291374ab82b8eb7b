/*
 * Posts the questionnaire to the order form URL and keeps the server's version of it in response.
 * The body and the reply share the QuestionnaireResponse type, so the result has the type that
 * this task and SendOrderFromTask take as input.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.task

import android.content.Context

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.QuestionnaireResponse
import com.google.gson.Gson

class OrderFormTask(context: Context?, sessionId: String?, val request: QuestionnaireResponse?) :
    BaseTask(context, sessionId) {
    var response: QuestionnaireResponse? = null

    override fun doInBackground(vararg params: Void?): Boolean {
        try {
            val postData = Gson().toJson(request)
            val oResponse = getStringPost(Constants.URL_ORDER_FORM, postData, sessionId)
            response = Gson().fromJson(oResponse.toString(), QuestionnaireResponse::class.java)
            return true
        } catch (err: UrlErr) {
            bSend = false
            urlErr = err
            builder.setLength(0)
            builder.append(err.message)
        } catch (e: Exception) {
            // Any failure other than UrlErr lands here, including a malformed reply that Gson
            // cannot parse.
            bSend = true
            builder.setLength(0)
            builder.append(cnt.getString(R.string.serverErr))
        }
        return false
    }
}
