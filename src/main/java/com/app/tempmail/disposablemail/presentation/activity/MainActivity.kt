/*
 * Shows the app's Compose UI in a portrait-locked activity that first puts up a splash screen.
 * Inside the composed content it lets the splash go, registers Firebase messaging callbacks that
 * only log the token or the error, runs the ad SDK's consent handling, and then shows MainScreen.
 * A separate consent routine uses Google's User Messaging Platform: it requests a consent info
 * update, then either loads and shows the form when one is required or reports the failure, and
 * logs the consent status and whether ads may be requested. Every tag and log message in that
 * routine is read out of the short array in the companion, by offset, length and key.
 */
package com.app.tempmail.disposablemail.presentation.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.compose.rememberNavController
import com.app.tempmail.disposablemail.presentation.screen.main.MainScreen
import com.app.tempmail.disposablemail.presentation.theme.TempMailTheme
import com.app.tempmail.disposablemail.utils.setupNotification
import com.example.sdkads.AdSdkInitializer
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.messaging.FirebaseMessaging
import com.internal.LimitExceededException
import com.app.tempmail.disposablemail.presentation.activity.StringDecoder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Assigned only inside setupConsent; reading it before that runs throws
     * UninitializedPropertyAccessException. The consent callbacks read it only after it has been
     * assigned.
     */
    private lateinit var consentInformation: ConsentInformation
    /**
     * Kept in a field so the composable content set up later in onCreate can change the splash's
     * keep-on-screen condition.
     */
    private lateinit var splashScreen: SplashScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it happens ahead of the framework's own creation work.
        LimitExceededException.x(this)
        super.onCreate(savedInstanceState)
        // If the device is not already in portrait, changing the requested orientation can
        // recreate the activity.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Installed before setContent, so the splash is in place before any Compose content is
        // set.
        splashScreen = installSplashScreen()

        setContent {
            TempMailTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                ) {

                    // Each setKeepOnScreenCondition call replaces the earlier condition, so this
                    // true condition is overridden within the same composition. The remember call
                    // keeps the same condition object across recompositions.
                    splashScreen.setKeepOnScreenCondition(remember { SplashScreen.KeepOnScreenCondition { true } })
                    // Called from the composable body, so it runs again whenever this content
                    // recomposes. Its callbacks only log, and nothing else uses the token.
                    FirebaseMessaging.getInstance().setupNotification(
                        onTokenReceived = { token ->
                            Log.d("FirebaseToken", "Token: $token")
                        },
                        onError = { exception ->
                            Log.d("FirebaseToken", "Exception: $exception")
                        }
                    )
                    // ---------- Consent Implementation ----------------
                    AdSdkInitializer.handleConsent(this) { consentGiven ->
                        Log.d("TAG", "Consent given: $consentGiven")
                    }

                    // ---------- Consent Implementation ----------------

                    splashScreen.setKeepOnScreenCondition(remember { SplashScreen.KeepOnScreenCondition { false } })

                    // rememberNavController keeps one navigation controller across recompositions,
                    // so the navigation back stack is not reset.
                    MainScreen(
                        navHostController = rememberNavController()
                    )
                }
            }
        }
    }

    // Handle consent logic
    private fun setupConsent() {
        // Marking the user as not under the age of consent is the only setting applied to the
        // request.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Reads 15 entries starting at index 18 with key 2879. Every log line in both callbacks
        // below uses this value as its tag.
        val tag = StringDecoder.decodeChars(encodedStrings, 18, 15, 2879)
        // The first lambda runs when the update succeeds and the second runs when it fails. In the
        // success path, formError is null when no form was needed or the form closed without
        // error, and String.format then prints "null" for the code and message.
        consentInformation.requestConsentInfoUpdate(this, params, {
            // Once consent information has been updated, load and show the form

            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
                Log.w(
                    tag,
                    String.format(
                        StringDecoder.decodeChars(encodedStrings, 33, 6, 2856),
                        formError?.errorCode,
                        formError?.message
                    )
                )

                // Log the current consent information and checks the ad permission status
                Log.d(
                    tag,
                    "${StringDecoder.decodeChars(encodedStrings, 68, 19, 1771)}${consentInformation.consentStatus}"
                )
                // canRequestAds is read after the form flow has finished, so the value reflects
                // any choice the user just made.
                Log.d(
                    tag,
                    "${StringDecoder.decodeChars(encodedStrings, 87, 21, 3031)}${consentInformation.canRequestAds()}"
                )
                // These four fixed messages come from slices of the array that follow one after
                // another: 108+34=142, 142+30=172, 172+30=202, and 202+29 ends at 231, where the
                // failure path's format string begins.
                Log.d(tag, StringDecoder.decodeChars(encodedStrings, 108, 34, 1157))
                Log.d(tag, StringDecoder.decodeChars(encodedStrings, 142, 30, 1513))
                Log.d(tag, StringDecoder.decodeChars(encodedStrings, 172, 30, 2181))
                Log.d(tag, StringDecoder.decodeChars(encodedStrings, 202, 29, 2706))
            }

        }, { formError ->
            // Handle the error
            Log.w(
                tag,
                String.format(
                    StringDecoder.decodeChars(encodedStrings, 231, 6, 638),
                    formError.errorCode,
                    formError.message
                )
            )

            // Log the current consent information and checks the ad permission status
            Log.d(
                tag,
                "${StringDecoder.decodeChars(encodedStrings, 266, 19, 2934)}${consentInformation.consentStatus}"
            )
            // Gives the same pair of status checks as the success path, but reads from later
            // offsets and with other keys, so a change to one path's text does not affect the
            // other's.
            Log.d(
                tag,
                "${StringDecoder.decodeChars(encodedStrings, 285, 21, 2092)}${consentInformation.canRequestAds()}"
            )
            // Reads slices that again follow one after another: 306+35=341, 341+31=372, and
            // 372+31=403, where the last message begins.
            Log.d(tag, StringDecoder.decodeChars(encodedStrings, 306, 35, 2404))
            Log.d(tag, StringDecoder.decodeChars(encodedStrings, 341, 31, 1733))
            Log.d(tag, StringDecoder.decodeChars(encodedStrings, 372, 31, 2310))
            Log.d(tag, StringDecoder.decodeChars(encodedStrings, 403, 30, 345))
        })
    }

    /**
     * The array is private to this activity. Each decode call takes a slice of consecutive
     * entries, and the key passed with a slice must match the one used to encode it, or the text
     * comes out wrong. For example, the slice at 68 with length 19 ends at 87, where the next read
     * starts.
     */
    private companion object {
        // Encoded string data, read by offset, length and key
        private val encodedStrings = shortArrayOf(
            2890, 2886, 2887, 2906, 2892, 2887, 2909, 2912, 2887, 2895, 2886, 2907, 2884,
            2888, 2909, 2880, 2886, 2887, 2925, 2906, 2894, 2890, 2906, 2892, 2891, 2834, 2940, 2896, 2897, 2892, 2906,
            2897, 2891, 2829, 2907, 2834, 2824, 2829, 2907, 1652, 1661, 1632, 1663, 1651, 1638, 1594, 1596, 1596, 1596,
            1595, 1161, 1157, 1156, 1177, 1167, 1156, 1182, 1187, 1156, 1164, 1157, 1176, 1159, 1163, 1182, 1155, 1157,
            1156, 1754, 1739, 1672, 1668, 1669, 1688, 1678, 1669, 1695, 1720, 1695, 1674, 1695, 1694, 1688, 1739, 1750,
            1749, 1739, 3046, 3063, 2996, 2998, 3001, 2949, 2994, 2982, 2978, 2994, 2980, 2979, 2966, 2995, 2980, 3071,
            3070, 3063, 3050, 3049, 3063, 1204, 1204, 1189, 1222, 1258, 1259, 1270, 1248, 1259, 1265, 1238, 1265, 1252,
            1265, 1264, 1270, 1195, 1227, 1226, 1233, 1242, 1239, 1216, 1236, 1232, 1228, 1239, 1216, 1217, 1189, 1208,
            1211, 1189, 1204, 1499, 1499, 1481, 1450, 1414, 1415, 1434, 1420, 1415, 1437, 1466, 1437, 1416, 1437, 1436,
            1434, 1479, 1446, 1451, 1469, 1448, 1440, 1447, 1452, 1453, 1481, 1492, 1495, 1481, 1498, 2230, 2230, 2213,
            2246, 2282, 2283, 2294, 2272, 2283, 2289, 2262, 2289, 2276, 2289, 2288, 2294, 2219, 2263, 2240, 2260, 2256,
            2252, 2263, 2240, 2241, 2213, 2232, 2235, 2213, 2231, 2726, 2726, 2738, 2769, 2813, 2812, 2785, 2807, 2812,
            2790, 2753, 2790, 2803, 2790, 2791, 2785, 2748, 2759, 2780, 2777, 2780, 2781, 2757, 2780, 2738, 2735, 2732,
            2738, 2722, 603, 525, 580, 606, 603, 525, 555, 546, 575, 544, 556, 569, 613, 611, 611, 611, 612, 2775, 2779,
            2778, 2759, 2769, 2778, 2752, 2813, 2778, 2770, 2779, 2758, 2777, 2773, 2752, 2781, 2779, 2778, 2884, 2902,
            2837, 2841, 2840, 2821, 2835, 2840, 2818, 2853, 2818, 2839, 2818, 2819, 2821, 2902, 2891, 2888, 2902, 2078,
            2060, 2127, 2125, 2114, 2174, 2121, 2141, 2137, 2121, 2143, 2136, 2157, 2120, 2143, 2052, 2053, 2060, 2065,
            2066, 2060, 2389, 2389, 2389, 2372, 2343, 2315, 2314, 2327, 2305, 2314, 2320, 2359, 2320, 2309, 2320, 2321,
            2327, 2378, 2346, 2347, 2352, 2363, 2358, 2337, 2357, 2353, 2349, 2358, 2337, 2336, 2372, 2393, 2394, 2372,
            2389, 1783, 1783, 1783, 1765, 1670, 1706, 1707, 1718, 1696, 1707, 1713, 1686, 1713, 1700, 1713, 1712, 1718,
            1771, 1674, 1671, 1681, 1668, 1676, 1675, 1664, 1665, 1765, 1784, 1787, 1765, 1782, 2357, 2357, 2357, 2342,
            2373, 2409, 2408, 2421, 2403, 2408, 2418, 2389, 2418, 2407, 2418, 2419, 2421, 2344, 2388, 2371, 2391, 2387,
            2383, 2388, 2371, 2370, 2342, 2363, 2360, 2342, 2356, 365, 365, 365, 377, 282, 310, 311, 298, 316, 311, 301,
            266, 301, 312, 301, 300, 298, 375, 268, 279, 274, 279, 278, 270, 279, 377, 356, 359, 377, 361
        )
    }
}
