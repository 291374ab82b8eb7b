/*
 * Posts the SelectionRequest as JSON to Constants.URL_VERIFY_USER_DATA and parses the reply into
 * response. Errors do not escape. They are turned into a false result plus the inherited bSend,
 * urlErr and builder fields.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.task

import android.content.Context

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.fragments_credits.data.dto.SelectionRequest
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.QuestionnaireResponse
import com.google.gson.Gson

class VerifyUserDataTask(context: Context, sessionId: String?, val request: SelectionRequest): BaseTask(context, sessionId) {

    /**
     * Stays null until a call succeeds, so read it only after a true result.
     */
    var response: QuestionnaireResponse? = null

    override fun doInBackground(vararg params: Void): Boolean? {
        return try {
            val strRequest = Gson().toJson(request)

            val stringPost = getStringPost(Constants.URL_VERIFY_USER_DATA, strRequest, sessionId)
            response = Gson().fromJson(stringPost.toString(), QuestionnaireResponse::class.java)
            true
        } catch (err: UrlErr) {
            bSend = false
            urlErr = err
            builder.setLength(0)
            builder.append(err.message)
            false
        } catch (e: Exception) {
            bSend = true
            builder.setLength(0)
            builder.append(cnt.getString(R.string.serverErr))
            false
        }
    }
}
