/*
 * Converts an inbox row's attachment list to and from a JSON string so Room can keep it in one
 * TEXT column.
 */
package com.app.tempmail.disposablemail.data.database.converter

import androidx.room.TypeConverter
import com.app.tempmail.disposablemail.data.model.Attachment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AttachmentConverter {

    @TypeConverter
    fun fromStringToAttachment(string: String): List<Attachment> {
        // The anonymous TypeToken subclass keeps the List element type, so Gson builds Attachment
        // objects rather than generic maps.
        val listType = object : TypeToken<List<Attachment>>() {}.type
        return Gson().fromJson(string, listType)
    }

    @TypeConverter
    fun toAttachmentToString(attachment: List<Attachment>): String {
        val listType = object : TypeToken<List<Attachment>>() {}.type
        // An empty list becomes "[]", so the NOT NULL attachments column always gets a value.
        return Gson().toJson(attachment, listType)
    }

}
