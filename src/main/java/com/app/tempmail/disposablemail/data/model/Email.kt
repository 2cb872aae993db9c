/*
 * Mailbox account record in which every field has a default, so kotlinx decoding accepts missing
 * keys and Email() builds a placeholder.
 */
package com.app.tempmail.disposablemail.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Email(
    val uid: Int = 0,
    val email: String = "email@domain.com",
    val token: String = "",
    val active: Boolean = false,
    val created_at: String = "",
    val expire_at: String = ""
)
