/*
 * Gson model for a credit request: optional confirmationData, plus mpzRequest.request with session
 * ids, a data block and a workflow. Defaults create each nested object, so a new CreditRequest
 * already has the full JSON structure and callers only fill in values. @Expose marks every field
 * for Gson setups that serialize only exposed fields.
 */
package com.pelvolin.solutionbank.mpz.data

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreditRequest {
    @Expose
    @SerializedName("confirmationData")
    var confirmationData: String? = null

    @Expose
    @SerializedName("mpzRequest")
    var mpzRequest: MpzRequest = MpzRequest()

    class MpzRequest {
        @Expose
        @SerializedName("request")
        var request: Request = Request()
    }

    class Request {
        @Expose
        @SerializedName("session")
        var session = Session()

        @Expose
        @SerializedName("data")
        var data = Data()

        @Expose
        @SerializedName("workflow")
        var workflow: Workflow? =
            Workflow()
    }

    class Session {
        @Expose
        @SerializedName("process-id")
        var processId: String? = null

        @Expose
        @SerializedName("process-instance")
        var processInstance: String? = null
    }

    class Data {
        @Expose
        @SerializedName("object")
        var listObjects = arrayListOf<Object>()
    }

    class Object {
        @Expose
        @SerializedName("name")
        var name: String? = null

        @Expose
        @SerializedName("ROWSET")
        var rowset: Rowset =
            Rowset()
    }

    /**
     * Rows are raw JsonObject values, so each row can carry any set of columns without a typed
     * class.
     */
    class Rowset {
        @Expose
        @SerializedName("ROW")
        var listRow = arrayListOf<JsonObject>()
    }

    class Workflow(
        @Expose
        @SerializedName("flow")
        var flow: ArrayList<Flow> = arrayListOf()
    )

    class Flow(
        @Expose
        @SerializedName("name")
        var name: String? = null,

        @Expose
        @SerializedName("authentication")
        var authentication: Authentication? = null
    )

    class Authentication(
        @Expose
        @SerializedName("auth-time")
        var authTime: String? = null,

        @Expose
        @SerializedName("auth-data")
        var authData: String? = null,
    )

}
