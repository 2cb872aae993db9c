/*
 * Loads a Google Mobile Ads interstitial from a Compose function and shows it as soon as it loads.
 * Results go to onInterstitial: true when the ad appears on screen, and false when loading fails,
 * showing fails or the ad is dismissed. The load work is a remembered suspend lambda, rebuilt only
 * when context, ad unit id or callback change. LaunchedEffect runs it on first composition and
 * again each time key changes. The composition's context must be an Activity, because it is cast
 * to one for showing.
 */
package com.app.tempmail.disposablemail.common.ads.admob

import android.app.Activity
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

@Composable
fun AdmobInterstitial(
    adUnitId: String,
    key: Int = 0,
    onInterstitial: (Boolean) -> Unit = {}
) {
    val context = LocalContext.current

    Log.d("TAG", "AdmobInterstitial: AdmobInterstitial !!!")

    val onInit = remember {
        OnInitializationCompleteListener { Log.d("AdmobInterstitial", "AdmobInterstitial: $it") }
    }


    // Keeping the same lambda across recompositions avoids starting a new ad request on each
    // redraw; only the keys listed here make a new one.
    val effect = remember(context, adUnitId, onInterstitial) {
        suspend {
            val adRequest = AdManagerAdRequest.Builder().build()
            val loadCallback = object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e("Error Admob", adError.message)
                    onInterstitial.invoke(false)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // Immersive mode keeps the system bars hidden while the ad covers the screen.
                    interstitialAd.setImmersiveMode(true)
                    interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            onInterstitial.invoke(false)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Log.d(
                                "AdmobInterstitial",
                                "onAdFailedToShowFullScreenContent => " + adError.message
                            )
                            super.onAdFailedToShowFullScreenContent(adError)
                            onInterstitial.invoke(false)
                        }

                        override fun onAdShowedFullScreenContent() {
                            onInterstitial.invoke(true)
                        }
                    }
                    val activity = context as Activity
                    interstitialAd.show(activity)
                }
            }
            // The load is asynchronous, so this lambda returns at once and the callbacks above
            // fire later, outside the effect's coroutine.
            InterstitialAd.load(context, adUnitId, adRequest, loadCallback)
        }
    }
    // Changing key, for example from 0 to 1, cancels and relaunches the effect, which requests and
    // shows a fresh ad.
    LaunchedEffect(
        key1 = key,
        block = {
            effect.invoke()
        }
    )
}
