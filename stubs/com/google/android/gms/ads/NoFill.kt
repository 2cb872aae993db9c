// Stand-in for the Google Mobile Ads SDK (not served here): every load fails with "no fill".
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

// Shared by the stand-ins: posts the "no fill" failure to the main looper.
internal object NoFill {
    fun post(onError: (LoadAdError) -> Unit) {
        Handler(Looper.getMainLooper()).post { onError(LoadAdError(3, "No fill.")) }
    }
}
