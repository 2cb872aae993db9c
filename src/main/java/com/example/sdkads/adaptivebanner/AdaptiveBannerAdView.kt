/*
 * Hosts an AdView inside Compose, sized as an anchored adaptive banner for the screen width, and
 * loads it once when the view is created.
 */
package com.example.sdkads.adaptivebanner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.viewinterop.AndroidView
import com.example.sdkads.AdSdkInitializer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

// Full-width anchored adaptive banner using the banner id given to AdSdkInitializer.
@Composable
fun AdaptiveBannerAdView() {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context ->
            AdView(context).apply {
                // The width is in dp from the configuration. The view is built only once, so a
                // later width change does not resize it.
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, screenWidth)
                adUnitId = AdSdkInitializer.bannerId
                loadAd(AdRequest.Builder().build())
            }
        }
    )
}
