/*
 * Handles AdLoader callbacks for the small native layout and logs each one under the given tag. A
 * successful load makes the container visible and reports true to onNative. A failed load hides
 * the container and reports false. The remaining callbacks only log.
 */
package com.app.tempmail.disposablemail.common.ads.admob

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView

class AdmobNativeSmallAdListener(
    private val tag: String,
    private val adContainer: NativeAdView,
    private val onNative: (Boolean) -> Unit
) : AdListener() {
    override fun onAdClicked() {
        Log.d(tag, "onAdClicked()")
    }

    override fun onAdClosed() {
        Log.d(tag, "onAdClosed()")
    }

    /**
     * GONE removes the container from layout entirely. The caller learns of the failure through
     * onNative(false).
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d(tag, "onAdFailedToLoad()")
        adContainer.visibility = View.GONE
        onNative(false)
        super.onAdFailedToLoad(adError)
    }

    override fun onAdImpression() {
        Log.d(tag, "onAdImpression()")
    }

    override fun onAdLoaded() {
        Log.d(tag, "onAdLoaded()")
        adContainer.visibility = View.VISIBLE
        onNative(true)
    }

    override fun onAdOpened() {
        Log.d(tag, "onAdOpened()")
    }
}
