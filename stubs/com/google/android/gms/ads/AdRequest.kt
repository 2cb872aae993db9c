// Stand-in for the Google Mobile Ads SDK (not served here): every load fails with "no fill".
package com.google.android.gms.ads

open class AdRequest {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
