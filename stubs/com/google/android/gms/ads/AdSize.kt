// Stand-in for the Google Mobile Ads SDK (not served here): every load fails with "no fill".
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)

        // Full width; height grows with the width, within 50..90 dp.
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize =
            AdSize(width, (width * 0.15).toInt().coerceIn(50, 90))
    }
}
