/*
 * Route keys for type-safe navigation. Message carries a whole EmailMessagesResponse, which needs
 * CustomNavType's converter to travel as an argument.
 */
package com.app.tempmail.disposablemail.navigation

import com.app.tempmail.disposablemail.data.network.model.response.EmailMessagesResponse
import kotlinx.serialization.Serializable

sealed class Destinations {
    @Serializable object Email
    @Serializable object History
    @Serializable object Inbox
    @Serializable object Privacy
    @Serializable object About
    @Serializable data class Message(val data: EmailMessagesResponse)
}
