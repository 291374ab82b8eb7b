/*
 * Performs one credit request in the background. It maps the model to a request, posts it as JSON
 * with the session token, parses the reply into a CreditResponse, caches it under a fresh random
 * id and maps it into creditResponseModel for the controller's handler. On any error,
 * creditResponseModel stays null and the failure is reported through the task's error fields.
 */
package com.pelvolin.solutionbank.mpz.domain

import android.content.Context
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.BaseTask
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.mpz.data.CreditResponse
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel
import com.pelvolin.solutionbank.mpz.data.HardCreditResponseModel
import com.pelvolin.solutionbank.mpz.data.mapper.MpzCreditMapper
import com.pelvolin.solutionbank.utils.OkHttpHelper
import com.google.gson.Gson
import java.util.UUID

class MpzCreditTask(cnt: Context?, sessionId:String?, var model : CreditTransferModel, var externalShopId : String?, var creditCache : MpzCreditCacheDataSource) : BaseTask(cnt, sessionId) {

    var creditResponseModel : HardCreditResponseModel? = null

    override fun doInBackground(vararg params: Void?): Boolean? {
        return try {

            val request = MpzCreditMapper.applyRequest(model)
            val response = OkHttpHelper.getStringResponse(Constants.MPZ_CREDIT_REQUEST, Gson().toJson(request).toString(), sessionId)
            val credit = Gson().fromJson(response, CreditResponse::class.java)
            // A new UUID on every success adds a new cache entry, and the model object passed in
            // now carries that id for later lookups.
            model.cacheId = UUID.randomUUID().toString()
            creditCache.put(model.cacheId, credit)

            val tmpModel = MpzCreditMapper.applyResponse(credit, model.cacheId ?: "", externalShopId)
            creditResponseModel = MpzCreditMapper.applyDefValues(credit, tmpModel)

            true
        } catch (err: UrlErr) {
            // URL errors keep their own message with bSend false; any other exception replaces it
            // with the generic server error string and sets bSend true.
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
