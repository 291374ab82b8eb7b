/*
 * Fetches the details of every order listed in an earlier reply, one POST per order, and collects
 * the parsed replies in responseArray in the order of requestArray.orders. CreditProductMapper
 * builds each body from the order, the reply's first action and the reply's own sessionId, while
 * the call uses this task's sessionId.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.task

import android.content.Context

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditResponseDto
import com.pelvolin.solutionbank.fragments_credits.domains.CreditProductMapper
import com.google.gson.Gson

class CreditOrderDetailsArrayTask (context: Context?, sessionId: String?, val requestArray: AccountCreditResponseDto?) : BaseTask(context, sessionId) {
    var responseArray:ArrayList<AccountCreditResponseDto> = ArrayList()

    override fun doInBackground(vararg params: Void?): Boolean {
        try {
                // A null requestArray or orders list sends nothing and returns true with an empty
                // list. An error on, say, the third of five orders stops the loop, keeps the two
                // earlier results and returns false.
                requestArray?.orders?.forEach {
                    val postData = Gson().toJson(CreditProductMapper.applyCreditAccountCreditDetails(it,requestArray.actions?.firstOrNull(), requestArray.sessionId))
                    val oResponse = getStringPost(Constants.URL_CREDIT_ORDER_DETAIL,postData, sessionId)
                    responseArray.add(Gson().fromJson(oResponse.toString(), AccountCreditResponseDto::class.java))
                }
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
