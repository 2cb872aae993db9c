/*
 * Logs every AdLoader lifecycle callback for the medium native layout under the given tag. Only
 * load success and failure change anything: each sets the container's visibility and reports the
 * outcome through onNative.
 */
package com.app.tempmail.disposablemail.common.ads.admob

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView

class AdmobNativeMediumAdListener(
    private val tag: String, private val adContainer: NativeAdView, private val onNative: (Boolean) -> Unit) : AdListener() {
    override fun onAdClicked() {
        Log.d(tag, "onAdClicked()")
    }

    override fun onAdClosed() {
        Log.d(tag, "onAdClosed()")
    }

    /**
     * On failure the container is set to GONE so it takes no layout space, then false is reported
     * before the base class runs.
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
