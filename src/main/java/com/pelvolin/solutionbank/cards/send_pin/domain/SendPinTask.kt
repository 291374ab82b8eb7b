/*
 * Posts the card id to the PIN endpoint in the background and ignores the reply body, so success
 * only means getStringPost did not throw. On failure it fills the inherited bSend, urlErr and
 * builder fields and returns false.
 */
package com.pelvolin.solutionbank.cards.send_pin.domain

import android.content.Context
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import org.json.JSONObject

class SendPinTask(
    context: Context,
    sessionId: String,
    var cardId: String?
) : BaseTask(context, sessionId) {

    override fun doInBackground(vararg voids: Void): Boolean {
        try {
            val jsonReq = JSONObject()
            jsonReq.put("cardHash", cardId)

            getStringPost(Constants.GET_CARD_PIN_URL, jsonReq.toString(), sessionId)
            return true
        } catch (urlEx: UrlErr) {
            bSend = false
            urlErr = urlEx
            // Cleared first so builder holds only this failure's message, not text left from an
            // earlier use.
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
