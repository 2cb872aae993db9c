/*
 * Exercises TempMailUseCase over HTTP against TempMailApiStub and against the app's Room database,
 * wired through the same NetworkModule and DatabaseModule providers the app uses. The network
 * checks cover domain lists, random and named address creation, message field mapping, and the
 * Error results returned when the server refuses or is stopped. The database checks cover the
 * active-address rules, list ordering, replacing and deleting addresses, and inbox rows that carry
 * attachments.
 */
package com.app.tempmail.disposablemail

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.app.tempmail.disposablemail.data.database.entity.EmailEntity
import com.app.tempmail.disposablemail.data.database.entity.InboxEntity
import com.app.tempmail.disposablemail.data.model.Attachment
import com.app.tempmail.disposablemail.data.model.Email
import com.app.tempmail.disposablemail.data.network.ApiService
import com.app.tempmail.disposablemail.data.network.model.body.EmailBody
import com.app.tempmail.disposablemail.data.network.model.body.RandomEmailBody
import com.app.tempmail.disposablemail.data.network.result.NetworkResult
import com.app.tempmail.disposablemail.data.repository.TempMailRepositoryImpl
import com.app.tempmail.disposablemail.di.DatabaseModule
import com.app.tempmail.disposablemail.di.NetworkModule
import com.app.tempmail.disposablemail.domain.TempMailUseCase
import com.app.tempmail.stub.TempMailApiStub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** TempMailUseCase -> repository -> ApiService on the stand-in and EmailDao_Impl on Room, joined by the app's modules. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * Started in the field initializer, before setUp runs, so baseUrl is ready when the property
     * is set.
     */
    private val api = TempMailApiStub().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = DatabaseModule.provideAppDatabase(context)
    private lateinit var useCase: TempMailUseCase

    @Before fun setUp() {
        System.setProperty("tempmail.api.base", api.baseUrl)
        // The client is built by hand in provider order: header interceptor, then Retrofit, then
        // the API client.
        val client = NetworkModule.provideApiClient(NetworkModule.provideRetrofit(NetworkModule.provideHeaderInterceptor(context)))
        // The repository gets the DAO from the same database that the DAO test below also reads
        // directly.
        useCase = TempMailUseCase(TempMailRepositoryImpl(ApiService(client), DatabaseModule.provideEmailDao(database)))
    }

    /**
     * Stopping an already stopped server has to be tolerated, because the domains test stops the
     * server itself.
     */
    @After fun tearDown() { api.stop(); database.close() }

    @Test fun getDomainsReturnsTheStandInDomainsAndAnErrorWhenItIsDown() = runBlocking {
        val domains = useCase.getDomains()
        assertTrue(domains is NetworkResult.Success)
        // Expects exactly these two domain names, in this order, from the server.
        assertEquals(listOf("tempmail.local", "mailbox.local"), domains.data!!.domains.map { it.name })
        // With the server down, the use case returns NetworkResult.Error instead of throwing.
        api.stop()
        assertTrue(useCase.getDomains() is NetworkResult.Error)
    }

    @Test fun networkCallsMapTheApiAndItsErrors() = runBlocking {
        // Equal minimum and maximum lengths fix the local part at 8 characters, which the next
        // line checks before the @.
        val random = useCase.createRandomEmail(RandomEmailBody(min_name_length = 8, max_name_length = 8)).data!!
        assertEquals(8, random.email.substringBefore("@").length)
        // A domain the server does not offer is refused with HTTP 400, and that code is carried
        // into the Error.
        val refused = useCase.createEmail(EmailBody(name = "x", domain = "unknown.example"))
        assertTrue(refused is NetworkResult.Error)
        assertEquals(400, refused.code)

        // Puts one message with one attachment, f.pdf of size 10, into the mailbox. The following
        // lines check that every field maps across.
        api.addMessage(random.email, "a@b.c", "Subject", "text", "<b>html</b>", listOf("f.pdf" to 10))
        val message = useCase.getEmailMessages(random.email).data!!.single()
        assertEquals(listOf("a@b.c", random.email, "Subject", "text", "<b>html</b>"),
            listOf(message.from, message.to, message.subject, message.bodyText, message.bodyHtml))
        assertEquals("f.pdf", message.attachments.single().name)
        // Character 10 of createdAt is 'T', which means a ten-character date followed by the time,
        // in ISO style.
        assertEquals('T', message.createdAt[10])
        // An address the server does not know yields an Error.
        assertTrue(useCase.getEmailMessages("nobody@tempmail.local") is NetworkResult.Error)
    }

    /**
     * Runs on Dispatchers.IO, off the Robolectric main thread, where Room rejects queries by
     * default.
     */
    @Test fun daoRulesThroughAppDatabaseImpl() = runBlocking(Dispatchers.IO) {
        // A fresh database has no active address, whether read by direct query or through the
        // flow.
        assertNull(useCase.getActiveEmailFromQuery())
        assertNull(useCase.getActiveEmail().first())
        // Id 0 lets Room assign the ids, so a gets 1 and b gets 2, as the later equality with id 2
        // expects.
        useCase.addEmail(Email(0, "a@tempmail.local", "ta", true, "2026-01-01 00:00:00", "2026-01-02 00:00:00"))
        useCase.addEmail(Email(0, "b@tempmail.local", "tb", false, "2026-01-01 00:00:00", "2026-01-02 00:00:00"))
        assertTrue(useCase.checkEmail("b@tempmail.local"))
        assertFalse(useCase.checkEmail("c@tempmail.local"))
        // getAllEmails lists the later-inserted address first.
        assertEquals(listOf("b@tempmail.local", "a@tempmail.local"), useCase.getAllEmails().first().map { it.email })

        // Clears every active flag. reloadTimeEmailFromQuery then sets b's token and times and
        // marks it active again, leaving b with id 2 as the only active row.
        useCase.inActiveAllEmail()
        useCase.reloadTimeEmailFromQuery("b@tempmail.local", "new", "2026-02-01 00:00:00", "2026-02-02 00:00:00")
        assertEquals(Email(2, "b@tempmail.local", "new", true, "2026-02-01 00:00:00", "2026-02-02 00:00:00"), useCase.getActiveEmailFromQuery())

        useCase.deleteEmailQuery("a@tempmail.local")
        // Deleting by address removes the row, so the lookup returns null.
        assertNull(useCase.getEmailFromQuery("a@tempmail.local"))

        val dao = database.emailDao()
        val attachments = listOf(Attachment("1", false, "f.txt", 3))
        // The attachment list must survive a round trip through the inbox table. Room can store
        // such a list only through a type converter.
        dao.addInbox(InboxEntity(0, "m1", "x@y.z", "b@tempmail.local", null, "s", "t", "h", "2026-02-01T00:00:00", true, attachments))
        assertEquals(attachments, dao.getEmailInbox("b@tempmail.local").single().attachments)
    }
}
