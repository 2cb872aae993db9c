/*
 * Each test starts the app, requests a fresh address in setUp, then puts mail into it through
 * host.api and follows it through the Inbox tab and the Message screen. The main test covers the
 * card and count, the message details, the HTML in the WebView, link and attachment handling,
 * copying and going back. The others cover an empty inbox and a message with empty subject and
 * body.
 */
package com.app.tempmail.disposablemail

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Mail put into the stand-in shows in the Inbox tab and opens on the Message screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class InboxTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var host: AppHost
    private lateinit var address: String

    @Before fun setUp() {
        host = AppHost(compose).start()
        host.tap("Refresh Icon")
        host.tap("Accept")
        // A countdown starting at 23: shows the new address got a one-day lifetime, and only then
        // is the active row read.
        assertTrue(host.waitFor("Expires in 23:"))
        address = host.emails().single { it.active }.email
    }

    @After fun tearDown() = host.stop()

    @Test fun newMailShowsAsCardWithCountAndOpensTheMessage() {
        host.api.addMessage(address, "alice@example.org", "Hello there", "Hi", "<p>Hi</p>", listOf("notes.txt" to 1234))
        host.tap("Inbox")
        // A longer wait than the default is allowed for the message to reach the inbox.
        assertTrue(host.waitFor("Hello there", seconds = 15))
        val inbox = host.screen()
        assertTrue(inbox.containsAll(listOf(address, "From:", "alice@example.org", "Created at:")))
        // The API's creation time appears reformatted to this plain form, as UtilsTest checks for
        // formatDate.
        assertTrue(inbox.any { Regex("""\d{4}-\d\d-\d\d \d\d:\d\d:\d\d""").matches(it) })
        // With substring false the text must be exactly 1, the message count.
        assertTrue(host.waitFor("1", substring = false))

        host.tap("Hello there")
        assertTrue(host.waitFor("Subject:Hello there"))
        val message = host.screen()
        assertTrue(message.containsAll(listOf("alice@example.org", address, "notes.txt", "1234 bytes")))
        assertTrue(message.any { it.startsWith("Date: ") && it.endsWith(" UTC") })
        assertTrue(shadowOf(host.webView()).lastLoadDataWithBaseURL.data.contains("<p>Hi</p>"))
        // A link whose scheme no installed app handles is taken without a crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertTrue(shadowOf(host.webView()).webViewClient.shouldOverrideUrlLoading(host.webView(), object : WebResourceRequest {
            override fun getUrl() = Uri.parse("nohandler:open")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        // It is switched off again so the attachment's VIEW intent below is recorded instead of
        // failing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        host.tap("notes.txt")
        val open = host.nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, open.action)
        // Attachment ids are UUIDs, hence the hex-and-dash pattern.
        assertTrue(open.dataString!!.matches(Regex("""https://api\.internal\.temp-mail\.io/api/v3/attachment/[0-9a-f-]+\?download=1""")))
        host.tap("Copy")
        host.pass(300)
        assertTrue(host.clipboardText()!!.startsWith("From: alice@example.org\nTo: $address\n"))
        assertTrue(host.clipboardText()!!.endsWith("Hi\n\nAttachments:\nnotes.txt - 1234 bytes"))
        host.tap("backIcon")
        assertTrue(host.waitFor("Hello there"))
        // Back returns to the inbox, where no Subject line remains.
        assertFalse(host.screen().any { it.startsWith("Subject:") })
    }

    @Test fun emptyInboxShowsTheAddressAndNoCards() {
        host.tap("Inbox")
        host.pass(1000)
        val inbox = host.screen()
        assertTrue(inbox.contains(address))
        // No From: label means no message card is shown.
        assertFalse(inbox.contains("From:"))
        host.tap("Copy Email Icon")
        assertEquals(address, host.clipboardText())
    }

    @Test fun emptySubjectAndBodyShowDashes() {
        host.api.addMessage(address, "bob@example.org", "")
        host.tap("Inbox")
        assertTrue(host.waitFor("bob@example.org", seconds = 15))
        // An empty subject and body show as a dash, on the card and on the message screen.
        assertTrue(host.screen().contains("-"))
        host.tap("bob@example.org")
        assertTrue(host.waitFor("Subject:-"))
        assertTrue(host.screen().count { it == "-" } >= 1)
    }
}
