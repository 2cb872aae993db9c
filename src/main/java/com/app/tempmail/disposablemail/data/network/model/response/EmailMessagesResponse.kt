package com.app.tempmail.disposablemail.data.network.model.response

import android.os.Parcelable
import com.app.tempmail.disposablemail.data.model.Attachment
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One received message. Gson reads the API's snake_case keys; kotlinx and Parcelable carry it
 * between screens.
 */
@Parcelize
@Serializable
data class EmailMessagesResponse(
    @SerializedName("id") val id: String,
    @SerializedName("from") val from: String,
    @SerializedName("to") val to: String,
    @SerializedName("cc") val cc: String? = null,
    @SerializedName("subject") val subject: String,
    @SerializedName("body_text") val bodyText: String,
    @SerializedName("body_html") val bodyHtml: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("attachments") val attachments: List<Attachment>
) : Parcelable
