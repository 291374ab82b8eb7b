/*
 * Runs a retail transfer on the server, then gathers the data a result screen reads. The request
 * is posted to the execute URL for the model's action type. The reply's check header and footer
 * become check. When a card hash is present, the card balance is fetched through the inherited
 * card-balance flow. The user's deposit and current accounts are then reloaded into listDeposits.
 * Any failure stops the whole run and returns false, with the error text left in builder.
 */
package com.pelvolin.solutionbank.retail.domains.task

import android.content.Context

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.common.doubleFromServer
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.retail.data.RetailDto
import com.pelvolin.solutionbank.retail.data.RetailTransferModel
import com.pelvolin.solutionbank.retail.presentation.enums.RetailActionType
import com.pelvolin.solutionbank.tasks.CardBalanceTask
import com.google.gson.Gson

import org.json.JSONObject

class RetailExecuteTask(
    context: Context?,
    sessionId: String?,
    val model: RetailTransferModel,
    val request: RetailDto?,
    val values2: List<Map<String, String>>?
) : CardBalanceTask(context, values2, sessionId, 1) {

    var listDeposits = listOf<ClDeposit>()
    var amount: Double? = null
    var check: String = ""
    var isCloseZeroAcc = false

    override fun doInBackground(vararg params: Void?): Boolean? {
        try {
            val sRequest = Gson().toJson(request);
            val res = getStringPost(Constants.BASE_URL + RetailActionType.getType(model.type).executeUrl, sRequest, sessionId)

            // Only for the two close-account types, isCloseZeroAcc becomes true when the first
            // condition's AMOUNT attribute reads as exactly 0.0. It stays false when that
            // attribute is missing.
            if (RetailActionType.getType(model.type) == RetailActionType.CLOSE_CURR_ACC_TO_BPK ||
                RetailActionType.getType(model.type) == RetailActionType.CLOSE_CURR_ACC_TO_ACC) {
                // This is a local value, separate from the amount field.
                val amount =
                    request?.retailAccount?.condition?.firstOrNull()?.depositAttribute?.firstOrNull { it.attributeCode == "AMOUNT" }
                        ?.attributeValue?.doubleFromServer
                isCloseZeroAcc = amount == 0.0
            }

            // The builder is reused to join header and footer with no separator, so check is empty
            // when neither key exists.
            builder.setLength(0)
            if (res.has("checkHeader")) {
                builder.append(res.getString("checkHeader"))
            }
            if (res.has("checkFooter")) {
                builder.append(res.getString("checkFooter"))
            }
            check = builder.toString()

            // Skipped for a null request or an empty hash. amount takes the first returned item's
            // amount and stays null when no items come back.
            if (!request?.payCardHash.isNullOrEmpty()) {
                makeRequest()
                getRespItems()?.let {
                    if (it.size > 0) {
                        amount = it[0].amount
                    }
                }
            }

            // Both keys are sent as empty objects. Deposit accounts from overviewResponse are
            // added with the flag false, ahead of current accounts, which are added with true.
            val req = JSONObject()
                .put("depositAccount", JSONObject())
                .put("currentAccount", JSONObject())

            val res2 = getStringPost(Constants.URL_PRODUCT1, req.toString(), sessionId)
                .getJSONObject("overviewResponse")
            res2.optJSONArray("depositAccount")?.let { depositArray ->
                for (i in 0 until depositArray.length()) {
                    listDeposits = listDeposits + ClDeposit(depositArray.getJSONObject(i), false)
                }
            }
            res2.optJSONArray("currentAccount")?.let { array ->
                for (i in 0 until array.length()) {
                    listDeposits = listDeposits + ClDeposit(array.getJSONObject(i), true)
                }
            }

            return true
        } catch (e: UrlErr) {
            bSend = false
            urlErr = e
            builder.setLength(0)
            builder.append(e.message)
        } catch (e: Exception) {
            bSend = true
            builder.setLength(0)
            builder.append(cnt.getString(R.string.serverErr))
        }
        return false
    }

    fun getCardHash(): String? {
        return request?.payCardHash
    }

    override fun getTaskType(): Int {
        return 70
    }
}
