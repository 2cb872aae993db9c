/*
 * Checks the overflow menu entries, the remote config defaults, the update dialog and the
 * messaging-token log, with the app started before each test and stopped after. Started activities
 * are read back through host.nextStartedActivity, and WebView loads through the Robolectric
 * shadow. The config and token tests poll the log while letting time pass, because their results
 * come later.
 */
package com.app.tempmail.disposablemail

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.app.tempmail.disposablemail.components.dialogs.UpdateDialog
import com.app.tempmail.disposablemail.utils.RemoteConfigUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** Overflow menu, remote config, update dialog and the messaging token at start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MenuTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var host: AppHost

    @Before fun setUp() { host = AppHost(compose).start() }
    @After fun tearDown() = host.stop()

    @Test fun shareAppStartsTheChooserWithTheShareText() {
        host.tap("Menu")
        host.tap("Share App")
        val chooser = host.nextStartedActivity()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent sits in the chooser's EXTRA_INTENT, and this typed getParcelableExtra
        // overload needs API 33 or later.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Generate temporary emails with this free app!"))
    }

    @Test fun privacyPolicyOpensTermsWithThePolicyPage() {
        host.tap("Menu")
        host.tap("Privacy Policy")
        assertEquals("https://policy.example/privacy", shadowOf(host.webView()).lastLoadedUrl)
        // A missing Email label shows the policy screen has replaced the main tabs.
        assertFalse(host.screen().contains("Email"))
        host.tap("Back Icon")
        assertTrue(host.waitFor("Expires in"))
    }

    @Test fun aboutShowsNameContactAndVersion() {
        host.tap("Menu")
        host.tap("About")
        assertTrue(host.screen().containsAll(listOf("Temporary Mail", "contact@mail.example", "Version 1.0.6")))
        host.tap("contact@mail.example")
        val chooser = host.nextStartedActivity()
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // Tapping the contact gives a SENDTO mailto intent wrapped in a chooser.
        assertEquals(Intent.ACTION_SENDTO, send.action)
        assertEquals("mailto:contact@mail.example", send.dataString)
        host.tap("Back Icon")
        assertTrue(host.waitFor("Expires in"))
    }

    @Test fun offlineFetchFailsAndTheDefaultsStand() {
        var called = false
        RemoteConfigUtils.fetchAndActivate { called = true }
        // Polls up to 100 times, passing 100 ms each time while the tag has no log, so about 10
        // seconds at most.
        repeat(100) { if (ShadowLog.getLogsForTag("RemoteConfigUtils").isEmpty()) host.pass(100) }
        assertEquals("Config Fetch failed", ShadowLog.getLogsForTag("RemoteConfigUtils").last().msg)
        // A failed fetch never runs the callback, and activeAds, showUpdate and urlUpdate keep
        // their defaults.
        assertFalse(called)
        assertTrue(RemoteConfigUtils.activeAds)
        assertFalse(RemoteConfigUtils.showUpdate)
        assertEquals("https://play.google.com/store/apps/details?id=com.app.tempmail.disposablemail", RemoteConfigUtils.urlUpdate)
    }

    @Test fun messagingTokenFailureIsLoggedAndTheAppGoesOn() {
        repeat(100) { if (ShadowLog.getLogsForTag("FirebaseToken").isEmpty()) host.pass(100) }
        // Exactly one token log line is expected, and the start screen still shows a zero
        // countdown.
        assertTrue(ShadowLog.getLogsForTag("FirebaseToken").single().msg.startsWith("Exception: "))
        assertTrue(host.screen().contains("Expires in 00:00:00"))
    }

    @Test fun updateDialogShowsForShowUpdateAndOpensTheUrl() {
        // setContent replaces the activity's content with the dialog alone. With showUpdate false,
        // no Update text appears.
        host.scenario.onActivity { it.setContent { UpdateDialog(showUpdate = false, url = "https://update.example/app") } }
        host.pass(300)
        assertFalse(host.screen().contains("Update"))
        host.scenario.onActivity { it.setContent { UpdateDialog(showUpdate = true, url = "https://update.example/app") } }
        host.pass(300)
        host.tap("Update")
        val view = host.nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://update.example/app", view.dataString)
    }
}
