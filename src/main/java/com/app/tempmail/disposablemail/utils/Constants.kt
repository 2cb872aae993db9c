/*
 * Holds fixed values read elsewhere in the app: the version string, the privacy page address, ad
 * network identifiers and placement names, the API base address and the messaging topic name.
 */
package com.app.tempmail.disposablemail.utils

object Constants {
    val appVersion = "1.0.6"
    const val urlPrivacy = "https://privacy.example/policy"

    const val ironSourceID = "YOUR_IRONSOURCE_APP_KEY"
    const val ironSourcePlacementInterstitial = "DefaultInterstitial"
    const val ironSourcePlacementRewarded = "DefaultRewardedVideo"

    const val applovinInterstitialId = "YOUR_APPLOVIN_INTERSTITIAL_ID"
    const val applovinRewardId = "YOUR_APPLOVIN_REWARD_ID"
    const val applovinBannerId = "YOUR_APPLOVIN_BANNER_ID"
    const val applovinNativeId = "YOUR_APPLOVIN_NATIVE_ID"

    /**
     * The trailing slash lets relative request paths be joined onto this base.
     */
    const val apiBase = "https://api.internal.temp-mail.io/api/v3/"

    const val subscribeTopic = "appMailTemp"
}
