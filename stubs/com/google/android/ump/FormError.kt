// Stand-in for the Google User Messaging Platform SDK (not served here): there is no consent server, so every request fails and ads may not be requested.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
