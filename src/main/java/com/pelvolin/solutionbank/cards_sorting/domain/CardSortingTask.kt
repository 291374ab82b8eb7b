/*
 * Sends the card ids, in list order, as the ordering array of a JSON request to the cards-ordering
 * endpoint and ignores the reply body. Errors are caught and stored in the inherited bSend, urlErr
 * and builder fields, and false is returned.
 */
package com.pelvolin.solutionbank.cards_sorting.domain

import android.content.Context
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import org.json.JSONArray
import org.json.JSONObject

class CardSortingTask(
    context: Context,
    sessionId: String?,
    val cardsSortingArray: ArrayList<String>
) : BaseTask(context, sessionId) {

    override fun doInBackground(vararg voids: Void): Boolean {
        try {
            val jsonReq = JSONObject()
            jsonReq.put("productTypeId", 3)
            // JSONArray keeps the list order, so position in cardsSortingArray is the order sent,
            // e.g. ["b", "a"] puts b first.
            jsonReq.put("ordering", JSONArray(cardsSortingArray))

            getStringPost(Constants.URL_SET_CARDS_ORDERING, jsonReq.toString(), sessionId)
            return true
        } catch (urlEx: UrlErr) {
            bSend = false
            urlErr = urlEx
            builder.setLength(0)
            builder.append(urlErr.message)
        } catch (ex: Exception) {
            bSend = true
            builder.setLength(0)
            builder.append(cnt.getString(R.string.serverErr))
        }
        return false
    }
}
