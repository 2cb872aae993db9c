/*
 * Lets navigation routes carry an EmailMessagesResponse: inside a Bundle it travels as a
 * Parcelable, and in a route string as JSON.
 */
package com.app.tempmail.disposablemail.navigation

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.navigation.NavType
import com.app.tempmail.disposablemail.data.network.model.response.EmailMessagesResponse
import kotlinx.serialization.json.Json

/**
 * Nullable values are not allowed, so this argument must always be supplied.
 */
val messageInfoType = object : NavType<EmailMessagesResponse>(isNullableAllowed = false) {

    override fun get(bundle: Bundle, key: String): EmailMessagesResponse? {
        // API 33 added the class-typed getParcelable, and older versions fall back to the
        // deprecated untyped call.
        return if (Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, EmailMessagesResponse::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(key)
        }
    }


    override fun put(bundle: Bundle, key: String, value: EmailMessagesResponse) {
        bundle.putParcelable(key, value)
    }

    override fun parseValue(value: String): EmailMessagesResponse {
        // Malformed JSON makes the decoder throw.
        return Json.decodeFromString<EmailMessagesResponse>(EmailMessagesResponse.serializer(), value)
    }


    override fun serializeAsValue(value: EmailMessagesResponse): String {
        // Percent-encodes the JSON so its braces, quotes and slashes survive inside a route.
        return Uri.encode(Json.Default.encodeToString(EmailMessagesResponse.serializer(), value))
    }
}
