/*
 * Gson model for an error payload with an error code and errorText.
 */
package com.pelvolin.solutionbank.mpz.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ErrorInfo(
    @Expose
    @SerializedName("error")
    var error: String,

    @Expose
    @SerializedName("errorText")
    var errorText: String
)
