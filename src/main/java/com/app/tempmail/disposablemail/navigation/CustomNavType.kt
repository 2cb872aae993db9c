/*
 * Lets type-safe navigation carry an EmailMessagesResponse argument by turning it into JSON text.
 * Bundles hold the raw JSON, while route strings hold URI-encoded JSON, so parseValue decodes the
 * URI before parsing.
 */
package com.app.tempmail.disposablemail.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.app.tempmail.disposablemail.data.network.model.response.EmailMessagesResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object CustomNavType {
    private val MessageType = object : NavType<EmailMessagesResponse>(isNullableAllowed = false) {
        override fun get(bundle: Bundle, key: String): EmailMessagesResponse? {
            // A missing key returns null at once instead of decoding.
            return Json.decodeFromString<EmailMessagesResponse?>(bundle.getString(key) ?: return null)
        }

        override fun parseValue(value: String): EmailMessagesResponse {
            return Json.decodeFromString<EmailMessagesResponse>(Uri.decode(value))
        }

        override fun put(bundle: Bundle, key: String, value: EmailMessagesResponse) {
            bundle.putString(key, Json.encodeToString(value))
        }

        // URI encoding stops JSON characters such as braces, quotes and slashes from breaking the
        // route string.
        override fun serializeAsValue(value: EmailMessagesResponse): String {
            return Uri.encode(Json.encodeToString(value))
        }
    }

    fun getMessageType() = MessageType
}
