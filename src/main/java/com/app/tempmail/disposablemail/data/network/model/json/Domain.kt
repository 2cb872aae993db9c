package com.app.tempmail.disposablemail.data.network.model.json

import kotlinx.serialization.Serializable

/**
 * Service domain name information
 * @property name service domain name
 * @property type domain type
 * @property forward_available whether forwarding is available
 * @property forward_max_seconds maximum forwarding duration in seconds
 */
@Serializable
data class Domain(
    val name: String,
    val type: String,
    val forward_available: Boolean,
    val forward_max_seconds: Int
)
