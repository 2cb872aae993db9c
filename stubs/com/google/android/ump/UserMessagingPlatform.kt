// Stand-in for the Google User Messaging Platform SDK (not served here): there is no consent server, so every request fails and ads may not be requested.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    // No form to show: reports an internal error (1) instead.
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(
        activity: Activity,
        listener: ConsentForm.OnConsentFormDismissedListener
    ) {
        Handler(Looper.getMainLooper()).post {
            listener.onConsentFormDismissed(FormError(1, "No consent server"))
        }
    }
}
