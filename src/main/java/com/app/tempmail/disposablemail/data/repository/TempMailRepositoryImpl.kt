/*
 * Implements the repository by passing local calls to EmailDao and remote calls to ApiService, and
 * holds no state of its own. Email models become entities through toEmailEntity on the way in. On
 * the way out they come back through toEmail or toListEmail. Flow results are converted one
 * emission at a time. Network methods hand back what ApiService returns, and nothing here catches
 * exceptions.
 */
package com.app.tempmail.disposablemail.data.repository

import com.app.tempmail.disposablemail.data.database.dao.EmailDao
import com.app.tempmail.disposablemail.data.mapper.toEmail
import com.app.tempmail.disposablemail.data.mapper.toEmailEntity
import com.app.tempmail.disposablemail.data.mapper.toListEmail
import com.app.tempmail.disposablemail.data.model.Email
import com.app.tempmail.disposablemail.data.network.ApiService
import com.app.tempmail.disposablemail.data.network.model.body.EmailBody
import com.app.tempmail.disposablemail.data.network.model.body.RandomEmailBody
import com.app.tempmail.disposablemail.data.network.model.body.TokenBody

import javax.inject.Inject

import kotlinx.coroutines.flow.map

class TempMailRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val emailDao: EmailDao,
) : TempMailRepository {

    /**
     * Returns the Long produced by the DAO call unchanged.
     */
    override suspend fun addEmail(email: Email) = emailDao.addEmail(email.toEmailEntity())

    override suspend fun deleteAllEmail() {
        emailDao.deleteAllEmailQuery()
    }

    override suspend fun checkEmail(email: String) = emailDao.checkEmail(email)

    /**
     * A null from the DAO stops at ?., so the mapper only runs on an entity that was found.
     */
    override suspend fun getEmailFromQuery(email: String) =
        emailDao.getEmailFromQuery(email)?.toEmail()

    /**
     * This map is the Flow operator, so each emitted entity list is converted as it arrives.
     */
    override fun getAllEmails() = emailDao.getAllEmails().map { it.toListEmail() }

    /**
     * A null emission passes through as null instead of reaching the mapper.
     */
    override fun getActiveEmail() = emailDao.getActiveEmail().map { it?.toEmail() }

    override suspend fun getActiveEmailFromQuery() = emailDao.getActiveEmailFromQuery()?.toEmail()

    override suspend fun activeEmail(email: String) {
        emailDao.activeEmail(email)
    }

    override suspend fun inActiveAllEmail() {
        emailDao.inActiveAllEmail()
    }

    override suspend fun inActiveEmail(email: String) {
        emailDao.inActiveEmail(email)
    }

    override suspend fun reloadTimeEmailFromQuery(
        email: String, token: String, createdAt: String, expireAt: String,
    ) {
        emailDao.reloadTimeEmailFromQuery(email, token, createdAt, expireAt)
    }

    override suspend fun deleteEmailQuery(email: String) {
        emailDao.deleteEmailQuery(email)
    }

    override suspend fun updateEmail(email: Email) {
        emailDao.updateEmail(email.toEmailEntity())
    }

    override suspend fun createRandomEmail(emailBody: RandomEmailBody) =
        apiService.createRandomEmail(emailBody)

    override suspend fun createEmail(emailBody: EmailBody) = apiService.createEmail(emailBody)

    /**
     * Any value ApiService returns is not passed on, so callers cannot tell whether the remote
     * delete worked.
     */
    override suspend fun deleteEmail(email: String, tokenBody: TokenBody) {
        apiService.deleteEmail(email, tokenBody)
    }

    override suspend fun getEmailMessages(email: String) = apiService.getEmailMessages(email)

    override suspend fun getDomains() = apiService.getDomains()
}
