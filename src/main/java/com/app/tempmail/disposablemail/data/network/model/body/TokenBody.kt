package com.app.tempmail.disposablemail.data.network.model.body

/**
 * Body carrying a token
 * @property token token value
 */
data class TokenBody(
    val token: String
)
