/*
 * Loads an AdMob native ad from Compose and reports whether loading succeeded, and separately
 * hosts Compose content inside a NativeAdView so a given NativeAd can be bound to it. The loader
 * composable builds muted, click-to-expand video options plus multiple-image, top-right AdChoices
 * options, keeps one AdLoader and sends a single request. The host composable creates a
 * NativeAdView wrapping a ComposeView once, then on each update finds both by remembered ids, sets
 * the ComposeView as the call-to-action view, renders the content and binds the ad.
 */
package com.app.tempmail.disposablemail.common.ads.admob

import android.util.Log
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

@Composable
fun MyCustomComposeNativeAdmob(
    uId: String,onLoaded: (Boolean)-> Unit,modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val nativeAdState = remember { mutableStateOf<NativeAd?>(null) }

    val videoOptions: VideoOptions = VideoOptions.Builder()
        .setStartMuted(true)
        .setClickToExpandRequested(true)
        .build()

    val adOptions: NativeAdOptions = NativeAdOptions.Builder()
        .setVideoOptions(videoOptions)
        .setRequestMultipleImages(true)
        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
        .build()
    // Remembered, so the context, uId and options captured on first composition stay in use for
    // later recompositions.
    val adLoader = remember {
        AdLoader.Builder(context, uId)
            .withNativeAdOptions(adOptions)
            .forNativeAd { nativeAd ->
            }
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                // Reports false to the caller before logging the error message.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    onLoaded(false)
                    Log.d("TAG", "onAdFailedToLoad => ${adError.message}")
                    super.onAdFailedToLoad(adError)
                }

                override fun onAdImpression() {
                }

                // Reports true; the caller's callback is the only success signal this composable
                // emits.
                override fun onAdLoaded() {
                    onLoaded(true)
                }

                override fun onAdOpened() {
                }
            })
            .build()
    }

    val nativeAd = nativeAdState.value

    // The constant key runs this once while the composable stays composed, so recomposition never
    // sends a second request.
    LaunchedEffect(true) {
        adLoader.loadAd(AdRequest.Builder().build())
    }

}

@Composable
fun NativeAdView(
    modifier: Modifier = Modifier,
    ad: NativeAd,
    adContent: @Composable (NativeAd, View) -> Unit,
) {

    // Ids are generated once and remembered so update can look up the same views the factory
    // created.
    val composeViewIdState = remember { mutableIntStateOf(View.generateViewId()) }

    val nativeAdViewIdState = remember { mutableIntStateOf(View.generateViewId()) }


    AndroidView(
        factory = { context ->
            val composeView = ComposeView(context).apply {
                id = composeViewIdState.intValue
            }

            // The ComposeView is hosted inside the NativeAdView so the ad content can be registered on it
            NativeAdView(context).apply {
                id = nativeAdViewIdState.intValue
                addView(composeView)
            }
        },
        modifier = modifier,
        update = { view ->
            val adView = view.findViewById<NativeAdView>(nativeAdViewIdState.intValue)

            val composeView = view.findViewById<ComposeView>(composeViewIdState.intValue)

            adView.callToActionView = composeView

            composeView.setContent {
                // The content receives the ComposeView that was just registered as the
                // call-to-action view.
                adContent(ad, composeView)
            }
            adView.setNativeAd(ad)
        },
    )
}
