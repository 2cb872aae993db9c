/*
 * Checks the first screen after start. The bottom bar lists Email, Inbox and History in that
 * order, the countdown reads zero because no address exists yet, and no copy icon is shown.
 */
package com.app.tempmail.disposablemail

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var host: AppHost

    @Before fun setUp() { host = AppHost(compose).start() }
    @After fun tearDown() = host.stop()

    @Test fun startShowsEmailTabWithBottomBarAndNewAddressIcon() {
        val screen = host.screen()
        println(screen)
        assertEquals(listOf("Email", "Inbox", "History"), screen.filter { it in setOf("Email", "Inbox", "History") })
        assertTrue(screen.contains("Expires in 00:00:00"))
        assertTrue(screen.none { it == "[Copy Email Icon]" })
    }
}
