// Stand-in for the Google Mobile Ads SDK (not served here): every load fails with "no fill".
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String) : AdError(code, message)
