/*
 * Drives the History tab: openHistory seeds EmailEntity rows before starting the app and then taps
 * History. Each test then checks the screen, the rows stored afterwards and whether the API still
 * knows an address. Rows built from now and expire are unexpired, while rows with old timestamps
 * are past expiry, and that decides whether reactivation stays local or goes to the API.
 */
package com.app.tempmail.disposablemail

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.app.tempmail.disposablemail.data.database.entity.EmailEntity
import com.app.tempmail.disposablemail.utils.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The History tab lists, reactivates and deletes addresses. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HistoryTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host by lazy { AppHost(compose) }
    /**
     * Both values are read once per test instance, and expire is one day after now, so rows built
     * from them are unexpired.
     */
    private val now = Utils.getCurrentTime()
    private val expire = Utils.getCurrentTimeExpire(now)

    @After fun tearDown() = host.stop()

    private fun openHistory(vararg rows: EmailEntity) {
        host.seed(*rows)
        host.start()
        host.tap("History")
    }

    /** Only inactive cards carry the refresh and delete icons. */
    private fun tapOnInactiveCard(description: String) = host.tap(description)

    @Test fun listsEveryAddressWithStateAndExpiry() {
        openHistory(
            EmailEntity(0, "old@tempmail.local", "t1", false, "2020-01-01 00:00:00", "2020-01-02 00:00:00"),
            EmailEntity(0, "new@tempmail.local", "t2", true, now, expire))
        // The first row's expiry lies long past, so it must read Expired, and waiting for that
        // text also waits for the list to load.
        assertTrue(host.waitFor("Expired"))
        val screen = host.screen()
        // The active, newer row must be listed above the older one.
        assertTrue(screen.indexOf("new@tempmail.local") < screen.indexOf("old@tempmail.local"))
        assertTrue(screen.containsAll(listOf("Active", "Inactive", "Created at: ", "2020-01-01 00:00:00")))
        // The active row expires one day after now, so seconds later its countdown reads 23:59:xx.
        assertTrue(screen.any { it.startsWith("23:59:") })
        host.tap("Copy Email Icon")
        assertEquals("new@tempmail.local", host.clipboardText())
    }

    @Test fun emptyHistorySaysNoEmails() {
        openHistory()
        assertTrue(host.waitFor("No emails"))
        compose.onNodeWithText("No emails").assertIsDisplayed()
    }

    @Test fun reactivatingAnUnexpiredAddressMakesItTheOnlyActiveOneLocally() {
        openHistory(
            EmailEntity(0, "kept@tempmail.local", "t1", false, now, expire),
            EmailEntity(0, "current@tempmail.local", "t2", true, now, expire))
        assertTrue(host.waitFor("kept@tempmail.local"))
        // Only one card here is inactive, so this taps its Refresh Icon.
        tapOnInactiveCard("Refresh Icon")
        assertTrue(host.screen().contains("Reactivation"))
        host.tap("Yes")
        host.pass(500)
        // The reactivated row becomes the only active one and keeps token t1, so no new token was
        // issued.
        assertEquals(listOf("kept@tempmail.local"), host.emails().filter { it.active }.map { it.email })
        assertEquals("t1", host.emails().single { it.email == "kept@tempmail.local" }.token)
    }

    @Test fun reactivatingAnExpiredAddressAsksTheApiAgain() {
        openHistory(EmailEntity(0, "again@tempmail.local", "old-token", false, "2020-01-01 00:00:00", "2020-01-02 00:00:00"))
        assertTrue(host.waitFor("again@tempmail.local"))
        tapOnInactiveCard("Refresh Icon")
        host.tap("Yes")
        host.pass(1000)
        val row = host.emails().single()
        assertTrue(row.active)
        // An expired address instead gets a new token, an expiry one day after its new creation
        // time, and a mailbox at the API.
        assertNotEquals("old-token", row.token)
        assertEquals(Utils.getCurrentTimeExpire(row.created_at), row.expire_at)
        assertTrue(host.api.knows("again@tempmail.local"))
    }

    @Test fun failedReactivationLeavesTheRowAsItWas() {
        // Id 1 is given so the whole row, id included, can be compared with what is stored
        // afterwards, and the domain is outside the API's domain list.
        val old = EmailEntity(1, "gone@unknown.example", "old-token", false, "2020-01-01 00:00:00", "2020-01-02 00:00:00")
        openHistory(old)
        assertTrue(host.waitFor("gone@unknown.example"))
        tapOnInactiveCard("Refresh Icon")
        host.tap("Yes")
        host.pass(1000)
        assertEquals(listOf(old), host.emails())
    }

    @Test fun deleteRemovesTheRowAndTheAddressAtTheApi() {
        // The address is first created at the API, so the seeded row carries a token the API
        // accepts for deletion.
        val token = host.register("todelete", "tempmail.local")!!
        openHistory(
            EmailEntity(0, "current@tempmail.local", "t2", true, now, expire),
            EmailEntity(0, "todelete@tempmail.local", token, false, now, expire))
        assertTrue(host.waitFor("todelete@tempmail.local"))
        tapOnInactiveCard("Delete Email Icon")
        assertTrue(host.screen().contains("Delete Record"))
        host.tap("Yes")
        host.pass(2500)
        // Only the active row is left, and its countdown still shows.
        assertEquals(listOf("current@tempmail.local"), host.emails().map { it.email })
        assertTrue(host.screen().any { it.startsWith("23:59:") })
        assertFalse(host.api.knows("todelete@tempmail.local"))
        assertFalse(host.screen().contains("todelete@tempmail.local"))
    }
}
