/*
 * Fills a single CreditRequest through an inner Builder and returns that same instance from build.
 * Each newBuilder call makes a new outer holder, so separate builders do not share a request.
 * setConfirmationData has to be called before setParams, because setParams reads confirmationData
 * while it creates flows. Each setParams call adds one data object per SendDataCredit, and it can
 * also drop the workflow.
 */
package com.pelvolin.solutionbank.mpz.data.builder

import com.pelvolin.solutionbank.fragments_credits.presentation.utils.DateUtils
import com.pelvolin.solutionbank.mpz.data.CreditRequest
import com.pelvolin.solutionbank.mpz.data.SendDataCredit
import com.google.gson.JsonObject
import java.util.Date

class CreditRequestBuilder() {
    val request = CreditRequest()

    companion object {
        fun newBuilder(): Builder = CreditRequestBuilder().Builder()
    }

    open inner class Builder() {

        fun setProcessId(processId: String? = null, processInstance: String? = null) = apply{

            // Null arguments fall back to a fixed default process id and to instance "0".
            request.mpzRequest.request.session.processId = processId ?: "PRC_CLAIM_CREATE"
            request.mpzRequest.request.session.processInstance = processInstance ?: "0"
        }
         fun setConfirmationData(confirmationData: String?) =
            apply { request.confirmationData = confirmationData }

        fun setParams(mapFields: List<SendDataCredit>?) = apply{
            mapFields?.forEach { object_ ->
                val newData = CreditRequest.Object().apply {
                    name = object_.name
                    // Добавляем данные из listParams
                    object_.listParams?.forEach { rowObject ->
                        val rowData = JsonObject().apply {
                            rowObject.listPairValue.forEach {
                                // A value of exactly "{}" is sent as an empty string; any other
                                // value, including an empty one, is passed unchanged.
                                if(it.second == "{}"){
                                    addProperty(it.first, "")
                                }
                                else{
                                    addProperty(it.first, it.second)
                                }
                            }
                        }
                        rowset.listRow.add(rowData) // Добавляем новый JsonObject в список
                    }
                }

                // Добавляем потоки для текущего объекта
                if (object_.listFlow.isNullOrEmpty() == false) {
                        object_.listFlow?.forEach { flow ->
                            val newFlow = CreditRequest.Flow(flow)
                            // A flow gets an authentication stamp with the current time only when
                            // confirmation data is already set.
                            if (request.confirmationData != null) {
                                newFlow.authentication = CreditRequest.Authentication(
                                    DateUtils.parseDate(Date(), DateUtils.PATTERN_FULL_DATE_WITH_TIME_CREDIT),
                                    "auty_info"
                                )
                            }
                            // If an earlier object set the workflow to null, this add does
                            // nothing.
                            request.mpzRequest.request.workflow?.flow?.add(newFlow)
                        }
                } else  {
                    // An object with a null or empty flow list removes the whole workflow,
                    // including flows added for earlier objects.
                    request.mpzRequest.request.workflow = null
                }

                    // Добавляем данные для каждого объекта
                request.mpzRequest.request.data.listObjects.add(newData)
            }
        }

        /**
         * Returns the same mutable request, not a copy, so later setter calls still change it.
         */
        fun build(): CreditRequest = request
    }
}
