/*
 * Passes each call straight to the injected TempMailRepository, with the same arguments and the
 * same result, so screens depend on this class alone. The local calls work on stored Email
 * records: they add, update, look up, mark active or inactive, reload times and delete them. Two
 * of the reads return a Flow that callers collect, and the others are one-shot suspend calls. The
 * network calls return NetworkResult values, which callers must inspect to tell success from
 * failure.
 */
package com.app.tempmail.disposablemail.domain

import com.app.tempmail.disposablemail.data.model.Email
import com.app.tempmail.disposablemail.data.network.model.body.EmailBody
import com.app.tempmail.disposablemail.data.network.model.body.RandomEmailBody
import com.app.tempmail.disposablemail.data.network.model.body.TokenBody
import com.app.tempmail.disposablemail.data.network.model.response.DomainsResponse
import com.app.tempmail.disposablemail.data.network.model.response.EmailMessagesResponse
import com.app.tempmail.disposablemail.data.network.model.response.EmailResponse
import com.app.tempmail.disposablemail.data.network.model.response.RandomEmailResponse
import com.app.tempmail.disposablemail.data.network.result.NetworkResult
import com.app.tempmail.disposablemail.data.repository.TempMailRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class TempMailUseCase @Inject constructor(
    private val tempMailRepository: TempMailRepository,
) {
    /**
     * Returns the Long from the repository unchanged; nothing here checks it.
     */
    suspend fun addEmail(email: Email): Long {
        return tempMailRepository.addEmail(email)
    }

    suspend fun updateEmail(email: Email) {
        tempMailRepository.updateEmail(email)
    }

    /**
     * A Flow that callers collect; emitted values may be null, so collectors must handle that
     * case.
     */
    fun getActiveEmail(): Flow<Email?> {
        return tempMailRepository.getActiveEmail()
    }

    /**
     * One-shot counterpart of getActiveEmail, for code that needs the current value once rather
     * than a stream.
     */
    suspend fun getActiveEmailFromQuery(): Email? {
        return tempMailRepository.getActiveEmailFromQuery()
    }

    suspend fun getEmailFromQuery(email: String): Email? {
        return tempMailRepository.getEmailFromQuery(email)
    }

    /**
     * Arguments keep their order (email, token, createdAt, expireAt); the times stay as strings
     * and are not parsed here.
     */
    suspend fun reloadTimeEmailFromQuery(
        email: String,
        token: String,
        createdAt: String,
        expireAt: String
    ) {
        tempMailRepository.reloadTimeEmailFromQuery(email, token, createdAt, expireAt)
    }

    suspend fun activeEmail(email: String) {
        tempMailRepository.activeEmail(email)
    }

    /**
     * Gives back the repository's Boolean as is; its meaning is set by the repository.
     */
    suspend fun checkEmail(email: String): Boolean {
        return tempMailRepository.checkEmail(email)
    }

    suspend fun deleteEmailQuery(email: String) {
        tempMailRepository.deleteEmailQuery(email)
    }

    suspend fun inActiveAllEmail() {
        tempMailRepository.inActiveAllEmail()
    }

    suspend fun inActiveEmail(email: String) {
        tempMailRepository.inActiveEmail(email)
    }

    suspend fun deleteAllEmail() {
        tempMailRepository.deleteAllEmail()
    }

    fun getAllEmails(): Flow<List<Email>> {
        return tempMailRepository.getAllEmails()
    }

    /**
     * Unlike the local deletes, this one takes a TokenBody as well as the address.
     */
    suspend fun deleteEmail(email: String, token: TokenBody) {
        tempMailRepository.deleteEmail(email, token)
    }

    /**
     * This call and the network calls below only forward; any retry or error mapping is left to
     * the caller.
     */
    suspend fun getDomains(): NetworkResult<DomainsResponse> {
        return tempMailRepository.getDomains()
    }

    suspend fun createEmail(body: EmailBody): NetworkResult<EmailResponse> {
        return tempMailRepository.createEmail(body)
    }

    suspend fun createRandomEmail(body: RandomEmailBody): NetworkResult<RandomEmailResponse> {
        return tempMailRepository.createRandomEmail(body)
    }

    suspend fun getEmailMessages(email: String): NetworkResult<List<EmailMessagesResponse>> {
        return tempMailRepository.getEmailMessages(email)
    }
}
