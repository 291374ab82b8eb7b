/*
 * Gson model of one action: a code, a description, an authenticate value and a list of data-object
 * strings. Each field is null when its key is absent.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ActionDto(
        @SerializedName("actionDescription")
        @Expose
        val actionDescription: String? = null,

        @SerializedName("dataObjects")
        @Expose
        val dataObjects: List<String>? = null,

        @SerializedName("authenticate")
        @Expose
        val authenticate: String? = null,

        @SerializedName("actionCode")
        @Expose
        val actionCode: String? = null
)
