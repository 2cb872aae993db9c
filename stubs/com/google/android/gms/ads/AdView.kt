// Stand-in for the Google Mobile Ads SDK (not served here): every load fails with "no fill".
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

// Stays empty: loadAd only reports the failure to adListener.
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var adUnitId: String = ""
    var adListener: AdListener? = null

    // Both "adSize = ..." and "setAdSize(...)" are used by callers.
    var adSize: AdSize? = null
        @JvmName("setAdSizeValue") set

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        NoFill.post { adListener?.onAdFailedToLoad(it) }
    }

    fun destroy() {}
}
