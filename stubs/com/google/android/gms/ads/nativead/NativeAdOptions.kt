// Stand-in for the Google Mobile Ads SDK (not served here): every load fails with "no fill".
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.VideoOptions

class NativeAdOptions private constructor(
    val adChoicesPlacement: Int,
    val videoOptions: VideoOptions?,
    val requestMultipleImages: Boolean
) {
    class Builder {
        private var adChoicesPlacement = ADCHOICES_TOP_RIGHT
        private var videoOptions: VideoOptions? = null
        private var requestMultipleImages = false
        fun setAdChoicesPlacement(value: Int) = apply { adChoicesPlacement = value }
        fun setVideoOptions(value: VideoOptions) = apply { videoOptions = value }
        fun setRequestMultipleImages(value: Boolean) = apply { requestMultipleImages = value }
        fun build() = NativeAdOptions(adChoicesPlacement, videoOptions, requestMultipleImages)
    }

    /**
     * Only the top-right placement constant exists in this stub, unlike the SDK, which also
     * defines top-left, bottom-right and bottom-left.
     */
    companion object {
        const val ADCHOICES_TOP_RIGHT = 1
    }
}
