/*
 * Defines the Room table for received messages, one row per message with sender, recipients,
 * subject, text and HTML bodies, read state and attachments.
 */
package com.app.tempmail.disposablemail.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.app.tempmail.disposablemail.data.model.Attachment

/**
 * The string id is an ordinary column, not the key, so rows are told apart only by the generated
 * uid. New rows start unread and cc may be null. Room can store the attachments list only through
 * a type converter registered on the database.
 */
@Entity(tableName = "inbox")
data class InboxEntity(
    @PrimaryKey(autoGenerate = true) var uid: Int =0,
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "from") val from: String,
    @ColumnInfo(name = "to") val to: String,
    @ColumnInfo(name = "cc") val cc: String? = null,
    @ColumnInfo(name = "subject") val subject: String,
    @ColumnInfo(name = "body_text") val body_text: String,
    @ColumnInfo(name = "body_html") val body_html: String,
    @ColumnInfo(name = "created_at") val created_at: String,
    @ColumnInfo(name = "unread") val unread: Boolean = true,
    @ColumnInfo(name = "attachments") val attachments: List<Attachment> = emptyList()
) {
}
