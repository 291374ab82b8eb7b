/*
 * Reads the JSON key "fields" into fieldsDictionaryDto, whose Kotlin name differs from its
 * serialized name.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DictionaryDto (
    @SerializedName("fields") @Expose
    val fieldsDictionaryDto: List<FieldsDictionaryDto>? = null,
)
