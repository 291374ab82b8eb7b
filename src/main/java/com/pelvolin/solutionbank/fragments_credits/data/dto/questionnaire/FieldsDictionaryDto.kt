/*
 * Maps the JSON arrays "values" and "keys" to two nullable lists; either stays null when its key
 * is absent.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FieldsDictionaryDto (
    @SerializedName("values") @Expose
    val values: List<ValueDictionaryDto>? = null,

    @SerializedName("keys") @Expose
    val keys: List<String>? = null
)
