/*
 * Two Compose wrappers host an AdMob AdView inside AndroidView and report each load result through
 * onBanner: true on load, false on failure, with other events ignored. Each builds and starts the
 * view once inside remember, so recomposition reuses it without a new request. They differ only in
 * size: a fixed banner, or an anchored adaptive size from the screen width.
 */
package com.app.tempmail.disposablemail.common.ads.admob

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

@Composable
fun AdmobBanner(
    adId: String,
    modifier: Modifier = Modifier,
    onBanner: (isBannerLoaded:Boolean)-> Unit = {}
) {
    Log.d("TAG", "AdmobBanner: AdmobBanner !!!")
    val context = LocalContext.current
    // remember has no keys, so a later adId, context or onBanner is ignored and the first ones
    // stay in use.
    val view = remember {
        val request = AdRequest.Builder().build()
        AdView(context).apply {
            setAdSize(AdSize.BANNER)
            adUnitId = adId
            adListener = object: AdListener(){
                override fun onAdClicked() {  }

                override fun onAdClosed() {  }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("TAG", "onAdFailedToLoad => ${adError.message}")
                    onBanner(false)
                }

                override fun onAdImpression() {  }

                override fun onAdLoaded() {onBanner(true)}

                override fun onAdOpened() {  }

            }
            // The request starts here, before the view is attached; the result comes back only
            // through the listener above.
            loadAd(request)
        }
    }

    // The factory hands over the remembered instance rather than creating one.
    AndroidView(
        factory = {
            view
        },
        modifier = modifier
    )


}


@Composable
fun AdmobBannerAdaptive(
    adId: String,
    modifier: Modifier = Modifier,
    onBanner: (isBannerLoaded:Boolean)-> Unit = {}
) {
    Log.d("TAG", "AdmobBannerAdaptive: AdmobBannerAdaptive !!!")
    // Read on every composition, but only the value at first composition reaches the ad size.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val context = LocalContext.current
    val view = remember {
        val request = AdRequest.Builder().build()
        AdView(context).apply {
            // For a 360dp-wide screen this asks for a 360dp anchored banner whose height the SDK
            // picks for the current orientation.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, screenWidth)
            adUnitId = adId
            adListener = object: AdListener(){
                override fun onAdClicked() {  }

                override fun onAdClosed() {  }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("TAG", "onAdFailedToLoad => ${adError.message}")
                    onBanner(false)
                }

                override fun onAdImpression() {  }

                override fun onAdLoaded() {onBanner(true)}

                override fun onAdOpened() {  }

            }
            loadAd(request)
        }
    }

    AndroidView(
        factory = {
            view
        },
        modifier = modifier
    )

}
