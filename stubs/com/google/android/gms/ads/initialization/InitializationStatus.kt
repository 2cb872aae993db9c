// Stand-in for the Google Mobile Ads SDK (not served here): every load fails with "no fill".
package com.google.android.gms.ads.initialization

class InitializationStatus {
    override fun toString() = "InitializationStatus(no ad server)"
}
