/*
 * Defines the Room table holding one row per disposable address, with its token, active flag and
 * timestamps kept as plain strings.
 */
package com.app.tempmail.disposablemail.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "emails")
data class EmailEntity (
    @PrimaryKey(autoGenerate = true) var uid: Int=0,
    @ColumnInfo(name = "email") val email : String,
    @ColumnInfo(name = "token") val token : String,
    @ColumnInfo(name = "active") val active : Boolean,
    @ColumnInfo(name = "created_at") val created_at : String,
    @ColumnInfo(name = "expire_at") val expire_at : String,

)
