package com.app.tempmail.disposablemail.common.ads.admob

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.app.tempmail.disposablemail.databinding.NativeAdsMediumBinding
import com.app.tempmail.disposablemail.databinding.NativeAdsSmallBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Shows a native ad in the medium template layout and tells the caller through onNative how
 * loading went: true once the ad has loaded, false when the load fails.
 */
@Composable
fun AdmobNativeAdMedium(
    modifier: Modifier = Modifier,
    adId: String,
    onNative: (Boolean) -> Unit = {}
) {

    Log.d("TAG", "AdmobNativeAdMedium: AdmobNativeAdMedium !!!")
    val context = LocalContext.current
    var ad by remember { mutableStateOf<NativeAd?>(null) }

    val listener = remember {
        OnInitializationCompleteListener { initializationStatus ->
            Log.d("admobNative", "AdmobNativeAdMedium: $initializationStatus")
        }
    }

    // The update block runs after the binding is inflated and again on recomposition, so each pass
    // builds a fresh loader for adId.
    AndroidViewBinding(
        NativeAdsMediumBinding::inflate,
        modifier = modifier
    ) {

        val builder: AdLoader.Builder = AdLoader.Builder(context, adId)
        // The loaded NativeAd is kept in ad so the dispose step below can destroy it.
        val adLoader: AdLoader = builder.forNativeAd { nativeAd -> // OnNativeAdLoadedListener implementation.

            ad = nativeAd
            admobNativeadTemplateMedium.setNativeAd(nativeAd)
        }.withAdListener(object : AdListener() {
            override fun onAdClicked() {
                // Log the click event or other custom behavior.
                Log.d("admobNative", "onAdClicked()")
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.d("admobNative", "onAdClosed()")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
                Log.d("admobNative", "onAdFailedToLoad()")
                Log.d("admobNative", "onAdFailedToLoad => ${adError.message}")
                // Reports the failure to the caller before the base handler runs. The error text
                // is taken from the load error's message.
                onNative.invoke(false)
                super.onAdFailedToLoad(adError)
            }

            override fun onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                Log.d("admobNative", "onAdImpression()")
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d("admobNative", "onAdLoaded()")
                // This is the only callback that reports true, so callers hear of success only
                // after the ad has finished loading.
                onNative.invoke(true)
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d("admobNative", "onAdOpened()")
            }
        }).withNativeAdOptions(
            NativeAdOptions.Builder() // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
        ).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    // Keyed on Unit, so the effect is set up once and its dispose step runs only when this
    // composable leaves the composition, not on each recomposition.
    DisposableEffect(Unit) {
        onDispose {
            Log.d("admobNative", "AdmobNativeAdMedium: onDispose => ad?.destroy()")
            // Destroy releases the native ad's resources. The ad stays null when no ad was
            // delivered, and the safe call then does nothing.
            ad?.destroy()
        }
    }
}

/**
 * Same flow as the medium version, but it inflates the small binding and uses the small template.
 */
@Composable
fun AdmobNativeAdSmall(
    modifier: Modifier = Modifier,
    adId: String,
    onNative: (Boolean) -> Unit = {}
) {
    Log.d("TAG", "AdmobNativeAdSmall: AdmobNativeAdSmall !!!")
    val context = LocalContext.current
    var ad by remember { mutableStateOf<NativeAd?>(null) }

    val listener = remember {
        OnInitializationCompleteListener { initializationStatus ->
            Log.d("admobNative", "AdmobNativeAdSmall: $initializationStatus")
        }
    }

    AndroidViewBinding(
        NativeAdsSmallBinding::inflate,
        modifier = modifier
    ) {
        val builder: AdLoader.Builder = AdLoader.Builder(context, adId)
        val adLoader: AdLoader = builder.forNativeAd { nativeAd ->
            // OnNativeAdLoadedListener implementation.
            ad = nativeAd
            admobNativeadTemplateSmall.setNativeAd(nativeAd)
        }.withAdListener(object : AdListener() {
            override fun onAdClicked() {
                // Log the click event or other custom behavior.
                Log.d("admobNative", "onAdClicked()")
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.d("admobNative", "onAdClosed()")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
                Log.d("admobNative", "onAdFailedToLoad()")
                Log.d("admobNative", "onAdFailedToLoad => ${adError.message}")
                onNative.invoke(false)
                super.onAdFailedToLoad(adError)
            }

            override fun onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                Log.d("admobNative", "onAdImpression()")
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d("admobNative", "onAdLoaded()")
                onNative.invoke(true)
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d("admobNative", "onAdOpened()")
            }
        }).withNativeAdOptions(
            NativeAdOptions.Builder() // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
        ).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    // Same once-only dispose as the medium version. It releases the stored ad when the composable
    // leaves the composition.
    DisposableEffect(Unit) {
        onDispose {
            Log.d("admobNative", "AdmobNativeAdSmall: onDispose => ad?.destroy()")
            ad?.destroy()
        }
    }
}
