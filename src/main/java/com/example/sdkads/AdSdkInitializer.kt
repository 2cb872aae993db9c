/*
 * Stores the banner, interstitial and native ad unit ids and starts MobileAds. It also runs the
 * User Messaging Platform consent flow. initialize has to run before any ad is built, because
 * AdaptiveBannerAdView, InterstitialHelper and NativeAdViewCompose read these ids at load time and
 * otherwise get the initial values. handleConsent is independent of initialize and answers only
 * through its callback.
 */
package com.example.sdkads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

// Keeps the ad unit ids the rest of the package loads with and starts the ads SDK.
object AdSdkInitializer {
    /**
     * The setters are private, so only initialize changes the ids and other code can only read
     * them.
     */
    var bannerId = ""
        private set
    var interstitialId = ""
        private set
    var nativeId = ""
        private set

    fun initialize(
        context: Context,
        isTestMode: Boolean,
        testDeviceIds: List<String>,
        adBanner_id: String,
        adInterstitial_video_id: String,
        adInterstitial_video_id_internal: String,
        adNative_id: String,
        adExtraIds: List<String>
    ) {
        // The ids are stored before MobileAds.initialize is called, so they are already set while
        // SDK start-up is still pending.
        bannerId = adBanner_id
        interstitialId = adInterstitial_video_id
        nativeId = adNative_id
        MobileAds.initialize(context) { status ->
            Log.d("AdSdkInitializer", "MobileAds initialized: $status")
        }
    }

    // Requests consent info, shows the form if needed, then reports whether ads may be requested.
    fun handleConsent(activity: Activity, callback: (Boolean) -> Unit) {
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // When the update succeeds, the form is shown only if the platform says one is required.
        // The callback then reports canRequestAds.
        consentInformation.requestConsentInfoUpdate(activity, params, {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                if (formError != null) {
                    Log.w("AdSdkInitializer", "Consent form: ${formError.errorCode} ${formError.message}")
                }
                callback(consentInformation.canRequestAds())
            }
        }, { formError ->
            Log.w("AdSdkInitializer", "Consent update: ${formError.errorCode} ${formError.message}")
            // When the update fails, the callback still runs with whatever canRequestAds reports.
            // Callers therefore get an answer on both the success and the failure path.
            callback(consentInformation.canRequestAds())
        })
    }
}
