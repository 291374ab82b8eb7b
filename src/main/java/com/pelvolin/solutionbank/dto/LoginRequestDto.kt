/*
 * Request body for login, serialized by Gson. Each property is exposed under a JSON key equal to
 * its own name.
 */
package com.pelvolin.solutionbank.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable and defaults to null, so callers can set just the fields they need
 * by named arguments.
 */
class LoginRequestDto(
    @Expose
    @SerializedName("login")
    val login: String? = null,
    @Expose
    @SerializedName("password")
    val password: String? = null,
    @Expose
    @SerializedName("deviceUDID")
    val deviceUDID: String? = null,
    @Expose
    @SerializedName("applicID")
    val applicID: String? = null,
    @Expose
    @SerializedName("browser")
    val browser: String? = null,
    @Expose
    @SerializedName("browserVersion")
    val browserVersion: String? = null,
    @Expose
    @SerializedName("pushId")
    val pushId: String? = null,
    @Expose
    @SerializedName("platform")
    val platform: String? = null,
    @Expose
    @SerializedName("clientKind")
    val clientKind: String? = null,
    @Expose
    @SerializedName("confirmationData")
    val confirmationData: String? = null
)
