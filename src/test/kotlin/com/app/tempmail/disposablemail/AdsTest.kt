/*
 * Robolectric tests of the app's ad and consent code in a setting where no ad fills and consent is
 * never granted. Each test starts MainActivity through AppHost and lets real time pass with the
 * main looper stepped. Each then checks that the ad paths report failure and that the app carries
 * on: consent comes back false, a failed interstitial still leads to the new-email dialog, and
 * every banner and native composable reports an unloaded ad.
 */
package com.app.tempmail.disposablemail

import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import com.app.tempmail.disposablemail.common.ads.admob.AdmobBanner
import com.app.tempmail.disposablemail.common.ads.admob.AdmobInterstitial
import com.app.tempmail.disposablemail.common.ads.admob.AdmobNativeAdMedium
import com.app.tempmail.disposablemail.common.ads.admob.AdmobNativeAdMediumOld
import com.app.tempmail.disposablemail.common.ads.admob.AdmobNativeAdSmall
import com.app.tempmail.disposablemail.common.ads.admob.AdmobNativeAdSmallOld
import com.app.tempmail.disposablemail.common.ads.admob.MyCustomComposeNativeAdmob
import com.app.tempmail.disposablemail.data.model.Email
import com.app.tempmail.disposablemail.presentation.screen.email.EmailScreenContent
import com.app.tempmail.disposablemail.presentation.screen.email.EmailViewModel
import com.example.sdkads.AdSdkInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's ad code on the ads and consent stand-ins, which never fill and have no consent server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AdsTest {
    /**
     * The compose rule is empty because AppHost launches the activity itself through
     * ActivityScenario.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var host: AppHost

    /**
     * Each test gets a fresh AppHost with its own TempMailApiStub server. tearDown closes the
     * activity and stops that server.
     */
    @Before fun setUp() { host = AppHost(compose).start() }
    @After fun tearDown() = host.stop()

    @Test fun consentIsNotObtained() {
        var consent: Boolean? = null
        // handleConsent needs an Activity, so it runs inside onActivity. The answer arrives later,
        // once pass has run the looper.
        host.scenario.onActivity { AdSdkInitializer.handleConsent(it) { given -> consent = given } }
        // 300 ms of real time, with the main looper stepped, lets the consent callback run before
        // the check.
        host.pass(300)
        // Compares against false rather than using assertFalse, so a callback that never ran,
        // leaving null, also fails.
        assertEquals(false, consent)
    }

    @Test fun failedInterstitialLetsTheRefreshReachTheNewEmailDialog() {
        // Compose int state lets the screen count clicks while the test reads the same count
        // afterwards.
        val clicks = mutableIntStateOf(0)
        host.scenario.onActivity { activity ->
            val model = ViewModelProvider(activity)[EmailViewModel::class.java]
            // Replaces MainActivity's content with EmailScreenContent alone, fed fixed state
            // values. EmailScreenContent returns a function of padding, which is called here with
            // zero padding.
            activity.setContent {
                EmailScreenContent(
                    Modifier, activity, model, mutableStateOf<Email?>(null), mutableStateOf("00:00:00"),
                    mutableStateOf(true), mutableStateOf(true), clicks, mutableStateOf(false),
                    mutableStateOf(false), mutableStateOf(false), LocalClipboard.current, activity, "AdsTest",
                    mutableStateOf(false), mutableStateOf(false), mutableStateOf("")
                )(androidx.compose.foundation.layout.PaddingValues())
            }
        }
        host.pass(300)
        host.tap("Refresh Icon")
        // After the interstitial fails, one tap must count exactly once and still open the New
        // Email dialog with its Cancel and Accept buttons.
        assertTrue(host.waitFor("New Email"))
        assertEquals(1, clicks.intValue)
        assertTrue(host.screen().containsAll(listOf("Cancel", "Accept")))
    }

    @Test fun bannerAndNativeReportFailedLoads() {
        // Each composable appends a labelled result to this list. With no fill, every one should
        // report false.
        val results = mutableListOf<String>()
        host.scenario.onActivity {
            it.setContent {
                AdmobBanner(adId = "banner") { loaded -> results += "banner $loaded" }
                MyCustomComposeNativeAdmob("native", onLoaded = { loaded -> results += "native $loaded" })
                AdmobNativeAdMedium(adId = "native") { loaded -> results += "medium $loaded" }
                AdmobNativeAdSmall(adId = "native") { loaded -> results += "small $loaded" }
                AdmobNativeAdMediumOld(adId = "native", onNative = { loaded -> results += "medium old $loaded" })
                AdmobNativeAdSmallOld(adId = "native", onNative = { loaded -> results += "small old $loaded" })
                AdmobInterstitial("interstitial") { shown -> results += "interstitial $shown" }
            }
        }
        host.pass(1000)
        // Compared as a set, so order and repeated reports do not matter, but a missing report or
        // a true one fails.
        assertEquals(setOf("banner false", "native false", "medium false", "small false", "medium old false",
            "small old false", "interstitial false"), results.toSet())
    }
}
