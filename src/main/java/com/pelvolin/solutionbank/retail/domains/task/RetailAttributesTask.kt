/*
 * Fetches the attributes of a retail transfer from the server. The model is mapped to a request,
 * posted as JSON to the attribute URL chosen by the model's action type, and the reply is parsed
 * into response. Failures are recorded in the base task's fields and the method returns false
 * instead of throwing.
 */
package com.pelvolin.solutionbank.retail.domains.task

import android.content.Context

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.retail.data.RetailMapper
import com.pelvolin.solutionbank.retail.data.RetailResponseDto
import com.pelvolin.solutionbank.retail.data.RetailTransferModel
import com.pelvolin.solutionbank.retail.presentation.enums.RetailActionType
import com.google.gson.Gson

class RetailAttributesTask(
    context: Context?,
    sessionId: String?,
    val model: RetailTransferModel
) : BaseTask(context, sessionId) {

    /**
     * Null until a call succeeds, and stays null if the post or the parsing fails.
     */
    var response: RetailResponseDto? = null

    override fun doInBackground(vararg params: Void?): Boolean? {
        try {
            val request = RetailMapper.applyRequest(model)

            val sRequest = Gson().toJson(request);
            val res = getStringPost(Constants.BASE_URL + RetailActionType.getType(model.type).attrUrl, sRequest, sessionId)
            response = Gson().fromJson(res.toString(), RetailResponseDto::class.java)

            return true
        } catch (e: UrlErr) {
            bSend = false
            urlErr = e
            // The builder is cleared first, so it holds only this failure's message.
            builder.setLength(0)
            builder.append(e.message)
        } catch (e: Exception) {
            // Any other exception, including a Gson parse failure, sets bSend to true and stores
            // the generic server error text.
            bSend = true
            builder.setLength(0)
            builder.append(cnt.getString(R.string.serverErr))
        }
        return false
    }
}
