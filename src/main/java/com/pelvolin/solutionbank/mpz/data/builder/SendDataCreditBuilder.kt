/*
 * Assembles a SendDataCredit through chained calls: newBuilder makes an outer instance holding one
 * new SendDataCredit, and each inner Builder setter writes one field of it and returns the same
 * Builder.
 */
package com.pelvolin.solutionbank.mpz.data.builder

import com.pelvolin.solutionbank.mpz.data.ArrayPairValue
import com.pelvolin.solutionbank.mpz.data.SendDataCredit

class SendDataCreditBuilder {

    val sendData: SendDataCredit = SendDataCredit()

    companion object {
        fun newBuilder(): Builder {
            return SendDataCreditBuilder().Builder()
        }
    }

    inner class Builder {
        fun setName(name: String? = null): Builder {
            sendData.name = name
            return this
        }

        fun setFlow(listFlow: List<String>): Builder {
            sendData.listFlow = listFlow
            return this
        }

        fun setParams(listParams: List<ArrayPairValue>?): Builder {
            sendData.listParams = listParams
            return this
        }

        /**
         * Returns the very object the setters filled, so any setter called afterwards still
         * changes it.
         */
        fun build(): SendDataCredit {
            return sendData
        }
    }
}
