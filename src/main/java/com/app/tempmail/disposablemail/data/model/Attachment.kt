/*
 * Attachment metadata that kotlinx serialization reads under its exact property names, and that is
 * Parcelable so Android components can pass it.
 */
package com.app.tempmail.disposablemail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Attachment(
    val id: String,
    val has_preview: Boolean,
    val name: String,
    val size: Int
) : Parcelable
