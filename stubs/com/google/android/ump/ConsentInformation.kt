// Stand-in for the Google User Messaging Platform SDK (not served here): there is no consent server, so every request fails and ads may not be requested.
package com.google.android.ump

import android.app.Activity
import android.os.Handler
import android.os.Looper

// Status stays unknown (0) and ads may never be requested.
class ConsentInformation internal constructor() {
    val consentStatus: Int get() = 0

    fun canRequestAds(): Boolean = false

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    ) {
        // 1 = internal error
        Handler(Looper.getMainLooper()).post {
            onFailure.onConsentInfoUpdateFailure(FormError(1, "No consent server"))
        }
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }
}
