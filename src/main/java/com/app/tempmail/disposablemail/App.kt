/*
 * Application class whose Hilt-generated base sets up injection; on process start it initializes
 * the ad library once, passing ad unit ids read from string resources.
 */
package com.app.tempmail.disposablemail

import android.app.Application
import com.example.sdkads.AdSdkInitializer
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()

        // Runs after super.onCreate so the Hilt base has finished first; the internal interstitial
        // slot takes the adInterstitial_id resource, not the video id.
        AdSdkInitializer.initialize(
            context = this,
            isTestMode = true,
            testDeviceIds = listOf("34AB76F40AEA35CDA4352C380F349313"),

            adBanner_id = this.getString(R.string.adBanner_id),
            adInterstitial_video_id = this.getString(R.string.adInterstitial_video_id),
            adInterstitial_video_id_internal = this.getString(R.string.adInterstitial_id),
            adNative_id = this.getString(R.string.adNative_id),
            adExtraIds = emptyList()
        )

    }
}
