package com.app.tempmail.disposablemail.data.network.model.body

/**
 * Length limits for the random name part of an email address
 * @property min_name_length minimum number of random characters within email address
 * @property max_name_length maximum number of random characters within email address
 */
data class RandomEmailBody(
    val min_name_length: Int = 10,
    val max_name_length: Int = 10
)
