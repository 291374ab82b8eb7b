/*
 * Loads the user's credit orders, then the details of each order, and hands both to the callback.
 * The first POST has no body. CreditProductMapper turns each order in the reply into a detail
 * request, which is posted in turn, and each parsed reply is appended to responseArray. The
 * callback is called from doInBackground itself, before it returns true.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.task

import android.content.Context

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditResponseDto
import com.pelvolin.solutionbank.fragments_credits.domains.CreditProductMapper
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.CallbackListCreditAccounts
import com.google.gson.Gson

class CreditOrderTask (context: Context?, sessionId: String?, val callback: CallbackListCreditAccounts) :
    BaseTask(context, sessionId) {
    var response: AccountCreditResponseDto? = null
    var responseArray:ArrayList<AccountCreditResponseDto> = ArrayList()

    override fun doInBackground(vararg params: Void?): Boolean {
        try {
            val oResponse = getStringPost(Constants.URL_CREDIT_ORDER,null, sessionId)
            response = Gson().fromJson(oResponse.toString(), AccountCreditResponseDto::class.java)
            // If the first reply is empty or has no orders, the loop does nothing and the callback
            // gets an empty list.
            response?.orders?.forEach {
                val postData = Gson().toJson(CreditProductMapper.applyCreditAccountCreditDetails(it,response?.actions?.firstOrNull(), response?.sessionId))
                val oResponse = getStringPost(Constants.URL_CREDIT_ORDER_DETAIL,postData, sessionId)
                responseArray.add(Gson().fromJson(oResponse.toString(), AccountCreditResponseDto::class.java))
            }
            // This line is reached only after every detail call succeeds. An exception thrown by
            // getList is caught by the generic branch and reported as serverErr.
            callback.getList(response, responseArray)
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
