/*
 * Holds a delete reply's status fields so that either Gson or kotlinx.serialization can parse
 * them.
 */
package com.app.tempmail.disposablemail.data.network.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * message has no default, so kotlinx.serialization rejects any reply that lacks it.
 */
@Serializable
data class DeleteEmailResponse(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val message: String,
    @SerializedName("request_id")
    val requestId: String? = null
)
