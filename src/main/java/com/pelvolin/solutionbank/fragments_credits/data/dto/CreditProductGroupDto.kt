/*
 * Gson-mapped group of credit offers: an id and a name, plus nested lists of actions and products.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "actions" fills actionDtos, and any key missing from the JSON stays null.
 */
data class CreditProductGroupDto(
    @SerializedName("actions") @Expose
    val actionDtos: List<ActionDto>? = null,
    @SerializedName("products") @Expose
    val products: List<ProductDto>? = null,
    @SerializedName("groupId") @Expose
    val groupId: String? = null,
    @SerializedName("groupName") @Expose
    val groupName: String? = null
)
