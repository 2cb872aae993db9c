/*
 * Declares the contract that joins local storage of Email records with remote mailbox calls. Local
 * operations are suspend functions or Flow streams that work with Email models. Remote operations
 * return NetworkResult wrappers, so callers can branch on success or error. deleteEmail returns
 * nothing, so callers get no result from it.
 */
package com.app.tempmail.disposablemail.data.repository

import com.app.tempmail.disposablemail.data.model.Email
import com.app.tempmail.disposablemail.data.network.model.body.EmailBody
import com.app.tempmail.disposablemail.data.network.model.body.RandomEmailBody
import com.app.tempmail.disposablemail.data.network.model.body.TokenBody
import com.app.tempmail.disposablemail.data.network.model.response.DomainsResponse
import com.app.tempmail.disposablemail.data.network.model.response.EmailMessagesResponse
import com.app.tempmail.disposablemail.data.network.model.response.EmailResponse
import com.app.tempmail.disposablemail.data.network.model.response.RandomEmailResponse
import com.app.tempmail.disposablemail.data.network.result.NetworkResult

import kotlinx.coroutines.flow.Flow

interface TempMailRepository {

    /**
     * Returns a Long, which the implementation takes straight from the DAO call.
     */
    suspend fun addEmail(email: Email): Long

    suspend fun deleteAllEmail()

    suspend fun checkEmail(email: String): Boolean

    suspend fun getEmailFromQuery(email: String): Email?

    fun getAllEmails(): Flow<List<Email>>

    /**
     * A stream that may emit null; getActiveEmailFromQuery reads the same kind of value once, as a
     * suspend call.
     */
    fun getActiveEmail(): Flow<Email?>

    suspend fun getActiveEmailFromQuery(): Email?

    suspend fun activeEmail(email: String)

    suspend fun inActiveAllEmail()

    suspend fun inActiveEmail(email: String)

    /**
     * The token and both timestamps are passed as raw strings, and nothing at this level parses or
     * checks them.
     */
    suspend fun reloadTimeEmailFromQuery(
        email: String,
        token: String,
        createdAt: String,
        expireAt: String
    )

    suspend fun deleteEmailQuery(email: String)

    suspend fun updateEmail(email: Email)

    suspend fun createRandomEmail(
        emailBody: RandomEmailBody
    ): NetworkResult<RandomEmailResponse>

    suspend fun createEmail(
        emailBody: EmailBody
    ): NetworkResult<EmailResponse>

    suspend fun deleteEmail(
        email: String,
        tokenBody: TokenBody
    )

    /**
     * The message list comes wrapped, so an Error result can carry a code and message instead of
     * data.
     */
    suspend fun getEmailMessages(email: String): NetworkResult<List<EmailMessagesResponse>>

    suspend fun getDomains(): NetworkResult<DomainsResponse>

}
