/*
 * Loads an interstitial with the stored id and shows it as soon as it loads. Load failure, show
 * failure and dismissal all end in onAdClosed, so callers can put their next step there.
 */
package com.example.sdkads.interstitial

import android.app.Activity
import android.util.Log
import com.example.sdkads.AdSdkInitializer
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object InterstitialHelper {
    // Loads and shows an interstitial; onAdClosed runs once the ad is gone or could not be shown.
    fun showAd(activity: Activity, onAdClosed: () -> Unit) {
        // Nothing is cached: each call makes a new load request, so the ad appears only after the
        // network answers.
        InterstitialAd.load(
            activity,
            AdSdkInitializer.interstitialId,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // The content callback is set before show, so both dismissal and a failed show
                    // reach onAdClosed.
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            onAdClosed()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Log.d("InterstitialHelper", "Show failed: ${adError.message}")
                            onAdClosed()
                        }
                    }
                    ad.show(activity)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.d("InterstitialHelper", "Load failed: ${error.message}")
                    // A failed load, such as when no ad fills, still calls onAdClosed, so the
                    // caller's flow continues without an ad.
                    onAdClosed()
                }
            }
        )
    }
}
