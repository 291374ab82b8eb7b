/*
 * Sends the completed questionnaire to the send order form URL and keeps only the message text of
 * the reply. The reply is parsed as SendOrderFormResponse, and its message is copied into message,
 * which starts as an empty string.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.task

import android.content.Context

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.fragments_credits.data.dto.SendOrderFormResponse
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.QuestionnaireResponse
import com.google.gson.Gson

class SendOrderFromTask (context: Context?, sessionId: String?, val request: QuestionnaireResponse?) : BaseTask(context, sessionId) {
    var message: String? = ""

    override fun doInBackground(vararg params: Void?): Boolean {
        try {
            val postData = Gson().toJson(request)
            val response = getStringPost(Constants.URL_SEND_ORDER_FORM,postData, sessionId)
            // If the reply text parses to null, reading message throws a NullPointerException. The
            // generic branch turns that into serverErr, and message keeps its old value.
            val responseMessage = Gson().fromJson(response.toString(), SendOrderFormResponse::class.java)
            message = responseMessage.message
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
