/*
 * UI tests of the Email tab. Each test starts MainActivity through AppHost against TempMailApiStub
 * and checks both the screen and the Room rows. They cover the new-address dialog with Cancel and
 * Accept, replacing an address, the error text shown when the server is down, renewal at start of
 * an expired active address, and copying the address. Each test creates its own AppHost, because
 * one of them seeds the database before the activity starts.
 */
package com.app.tempmail.disposablemail

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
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
import org.robolectric.shadows.ShadowToast

/** New address, replace, error, auto-renew and copy on the Email tab against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EmailTabTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var host: AppHost

    /**
     * Each test must assign host first, or the lateinit read here throws.
     */
    @After fun tearDown() = host.stop()

    /** The new-address icon (R.drawable.ic_new) is the one clickable without text or description. */
    private fun tapNewAddressIcon() {
        // Matches nodes that are clickable but have neither text nor a content description, and
        // clicks the first one in tree order. Any such node earlier in the tree would be clicked
        // instead.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.OnClick) and
                SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription) and
                SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).onFirst().performClick()
        host.pass(300)
    }

    private fun newAddress(): String {
        // The refresh icon opens the same New Email dialog, and Accept creates the address.
        host.tap("Refresh Icon")
        host.tap("Accept")
        // A countdown starting with 23: shows that a newly created address is on screen.
        assertTrue(host.waitFor("Expires in 23:"))
        // Reads the new address from the database rather than from the screen.
        return host.emails().first { it.active }.email
    }

    @Test fun newAddressIconOpensDialogAndAcceptStoresTheOnlyActiveAddress() {
        host = AppHost(compose).start()
        tapNewAddressIcon()
        // Cancel must close the dialog and leave the database empty.
        assertTrue(host.screen().containsAll(listOf("New Email", "Cancel", "Accept")))
        host.tap("Cancel")
        assertFalse(host.screen().contains("New Email"))
        assertTrue(host.emails().isEmpty())

        tapNewAddressIcon()
        host.tap("Accept")
        assertTrue(host.waitFor("Expires in 23:"))
        val stored = host.emails().single()
        assertTrue(stored.active)
        assertTrue(host.screen().contains(stored.email))
        // expire_at must equal what Utils.getCurrentTimeExpire computes from created_at.
        assertEquals(Utils.getCurrentTimeExpire(stored.created_at), stored.expire_at)
        // The server must also have registered the address, not just the local database.
        assertTrue(host.api.knows(stored.email))
    }

    @Test fun refreshReplacesTheAddressAndKeepsTheOldOneInactive() {
        host = AppHost(compose).start()
        val first = newAddress()
        host.tap("Refresh Icon")
        host.tap("Accept")
        assertTrue(host.waitFor("Expires in 23:"))
        // Extra time lets pending database writes for the switch finish before the rows are read.
        host.pass(500)
        val emails = host.emails()
        // Replacing keeps the old row, now inactive, alongside the new active one.
        assertEquals(2, emails.size)
        val active = emails.single { it.active }
        assertNotEquals(first, active.email)
        assertFalse(emails.single { it.email == first }.active)
        assertTrue(host.screen().contains(active.email))
    }

    @Test fun failedRequestShowsTheErrorAndTheButtonWorksAgain() {
        host = AppHost(compose).start()
        // With the server stopped, the create request fails. The error text must appear, nothing
        // is stored, and the refresh icon still opens the dialog afterwards.
        host.api.stop()
        host.tap("Refresh Icon")
        host.tap("Accept")
        assertTrue(host.waitFor("The email could not be created. Please check your connection and try again."))
        assertTrue(host.emails().isEmpty())
        host.tap("Refresh Icon")
        assertTrue(host.screen().contains("New Email"))
    }

    @Test fun expiredActiveAddressIsRenewedByItself() {
        host = AppHost(compose)
        // Seeded before start with created and expiry times long past, so at launch the app finds
        // an expired active address.
        host.seed(EmailEntity(0, "old@tempmail.local", "t", true, "2020-01-01 00:00:00", "2020-01-02 00:00:00"))
        host.start()
        assertTrue(host.waitFor("Expires in 23:"))
        val active = host.emails().single { it.active }
        assertNotEquals("old@tempmail.local", active.email)
        // Both the expired row and its replacement remain. They are compared sorted because row
        // order is not under test here.
        assertEquals(listOf("old@tempmail.local", active.email).sorted(), host.emails().map { it.email }.sorted())
        assertTrue(host.api.knows(active.email))
    }

    @Test fun copyPutsTheAddressOnTheClipboard() {
        host = AppHost(compose).start()
        val address = newAddress()
        host.tap("Copy Email Icon")
        // Copying writes the address to the system clipboard and shows a toast.
        assertEquals(address, host.clipboardText())
        assertEquals("Copied Email", ShadowToast.getTextOfLatestToast())
    }
}
