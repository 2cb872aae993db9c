/*
 * Carries an email address and its token, decoded from JSON by Gson or kotlinx.serialization; both
 * fields can be reassigned later.
 */
package com.app.tempmail.disposablemail.data.network.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class EmailResponse(@SerializedName("email") var email:String,
                            @SerializedName("token") var token:String)
