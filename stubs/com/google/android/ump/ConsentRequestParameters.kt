// Stand-in for the Google User Messaging Platform SDK (not served here): there is no consent server, so every request fails and ads may not be requested.
package com.google.android.ump

class ConsentRequestParameters private constructor(val tagForUnderAgeOfConsent: Boolean) {
    class Builder {
        private var tagForUnderAgeOfConsent = false
        fun setTagForUnderAgeOfConsent(value: Boolean) = apply { tagForUnderAgeOfConsent = value }
        fun build() = ConsentRequestParameters(tagForUnderAgeOfConsent)
    }
}
