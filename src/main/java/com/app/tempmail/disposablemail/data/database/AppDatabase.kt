/*
 * Declares the Room database over the email and inbox tables at schema version 1. It registers the
 * attachment converter so each inbox row's attachment list can be stored as text.
 */
package com.app.tempmail.disposablemail.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.app.tempmail.disposablemail.data.database.converter.AttachmentConverter
import com.app.tempmail.disposablemail.data.database.dao.EmailDao
import com.app.tempmail.disposablemail.data.database.entity.EmailEntity
import com.app.tempmail.disposablemail.data.database.entity.InboxEntity

/**
 * Room checks an identity hash of these entities when the database opens, so any column change
 * needs a higher version number.
 */
@Database(entities = [EmailEntity::class, InboxEntity::class], version = 1, exportSchema = true)
@TypeConverters(AttachmentConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * The generated subclass builds the DAO lazily once and returns the same instance afterwards.
     */
    abstract fun emailDao(): EmailDao
}
