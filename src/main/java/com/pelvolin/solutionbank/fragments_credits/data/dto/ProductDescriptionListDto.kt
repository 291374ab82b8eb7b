/*
 * Gson-mapped description of one product attribute: its name, caption, value and type, each kept
 * as a nullable string.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Precision, scale and nullable are also read as text rather than numbers or booleans, and any
 * missing key is left null.
 */
data class ProductDescriptionListDto(
    @SerializedName("nullable") @Expose
    val nullable: String? = null,
    @SerializedName("scale") @Expose
    val scale: String? = null,
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("caption") @Expose
    val caption: String? = null,
    @SerializedName("name") @Expose
    val name: String? = null,
    @SerializedName("value") @Expose
    val value: String? = null,
    @SerializedName("precision") @Expose
    val precision: String? = null
)
