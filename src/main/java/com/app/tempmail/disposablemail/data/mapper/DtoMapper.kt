/*
 * Converts stored address rows to the Email model and back, field for field, so the database layer
 * and the rest of the app can exchange addresses without sharing the Room entity.
 */
package com.app.tempmail.disposablemail.data.mapper

import com.app.tempmail.disposablemail.data.database.entity.EmailEntity
import com.app.tempmail.disposablemail.data.model.Email

/**
 * Copies every column, including uid, so an Email read from the database still refers to its row.
 */
fun EmailEntity.toEmail(): Email{
    return Email(
        uid = uid,
        email = email,
        token = token,
        active = active,
        created_at = created_at,
        expire_at = expire_at
    )
}

/**
 * Keeps the model's uid. With uid 0, Room treats the entity as new and generates a key on insert.
 * A nonzero uid points at an existing row.
 */
fun Email.toEmailEntity(): EmailEntity{
    return EmailEntity(
        uid = uid,
        email = email,
        token = token,
        active = active,
        created_at = created_at,
        expire_at = expire_at
    )
}


/**
 * Builds each Email with the same field copy as toEmail, keeping order and size. An empty list
 * gives an empty list.
 */
fun List<EmailEntity>.toListEmail(): List<Email>{
    return this.map {

        Email(
            uid = it.uid,
            email = it.email,
            token = it.token,
            active = it.active,
            created_at = it.created_at,
            expire_at = it.expire_at
        )
    }
}
