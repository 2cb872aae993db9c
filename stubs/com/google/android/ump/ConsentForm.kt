// Stand-in for the Google User Messaging Platform SDK (not served here): there is no consent server, so every request fails and ads may not be requested.
package com.google.android.ump

// Never shown here.
class ConsentForm private constructor() {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
