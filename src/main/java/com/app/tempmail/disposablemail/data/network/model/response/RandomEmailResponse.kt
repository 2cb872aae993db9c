/*
 * Holds the same email and token keys as EmailResponse, but as read-only values that stay fixed
 * once decoded.
 */
package com.app.tempmail.disposablemail.data.network.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RandomEmailResponse(
        @SerializedName("email")  val email: String, @SerializedName("token") val token: String
)
