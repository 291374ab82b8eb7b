/*
 * Logs in on a background thread to get a session token. It serializes the login, password,
 * optional confirmation data and DeviceInfo fields into a LoginRequestDto, posts the JSON to the
 * login URL and keeps the reply's "sessionToken" field. A UrlErr keeps the error and its message
 * and sets bSend to false. Any other exception stores the generic server-error string and sets
 * bSend to true.
 */
package com.pelvolin.solutionbank.tasks

import android.content.Context
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.DeviceInfo
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.dto.LoginRequestDto
import com.google.gson.Gson

class HceSessionTokenTask(context: Context,
                          val login: String,
                          val password: String,
                          val cardId: String,
                          val confirmationData: String? = null) : BaseTask(context, "") {
    /**
     * Set only when the post completes without throwing.
     */
    var sessionToken: String? = null
    override fun doInBackground(vararg voids: Void): Boolean {
        try {
            val gson = Gson()
            val info = DeviceInfo(context)
            sessionToken = getStringPost(Constants.URL_LOGIN, gson.toJson(LoginRequestDto(login,
                password,
                info.deviceUDID,
                info.applicationID,
                info.browser,
                info.browserVersion,
                info.pushId,
                info.platform,
                info.clientKind,
                confirmationData))).optString("sessionToken")
            return true
        } catch (err: UrlErr) {
            bSend = false
            urlErr = err
            // The builder is cleared first, so it holds only this failure's message.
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
