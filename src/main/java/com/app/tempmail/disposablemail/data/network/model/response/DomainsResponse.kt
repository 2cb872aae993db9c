/*
 * Wraps a JSON reply's domains array as a Domain list, for Gson or kotlinx.serialization.
 */
package com.app.tempmail.disposablemail.data.network.model.response

import com.app.tempmail.disposablemail.data.network.model.json.Domain
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DomainsResponse(
    @SerializedName("domains")
    val domains: List<Domain>
)
