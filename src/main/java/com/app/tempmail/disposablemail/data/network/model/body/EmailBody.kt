package com.app.tempmail.disposablemail.data.network.model.body

/**
 * Email address information body
 * @property name name of email address
 * @property domain domain name
 */
data class EmailBody(
    val name: String,
    val domain: String,
)
