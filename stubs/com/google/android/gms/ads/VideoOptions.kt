// Stand-in for the Google Mobile Ads SDK (not served here): every load fails with "no fill".
package com.google.android.gms.ads

class VideoOptions private constructor(val startMuted: Boolean, val clickToExpandRequested: Boolean) {
    class Builder {
        private var startMuted = true
        private var clickToExpandRequested = false
        fun setStartMuted(value: Boolean) = apply { startMuted = value }
        fun setClickToExpandRequested(value: Boolean) = apply { clickToExpandRequested = value }
        fun build() = VideoOptions(startMuted, clickToExpandRequested)
    }
}
