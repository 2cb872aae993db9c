/*
 * Requests one native ad through AdLoader when the composable enters composition and draws it in a
 * fixed-height TemplateView once it arrives. The ad is kept in remembered state, so its arrival
 * triggers recomposition. The ad is destroyed when the composable leaves composition.
 */
package com.example.sdkads.nativead

import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.example.sdkads.AdSdkInitializer
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

// Loads one native ad with the id given to AdSdkInitializer; shows nothing until (unless) it loads.
// A null size is shown as MEDIUM.
@Composable
fun NativeAdViewCompose(nativeAdSize: NativeAdSize?) {
    val context = LocalContext.current
    var nativeAd by remember { mutableStateOf<NativeAd?>(null) }

    // The effect is keyed on Unit, so the request runs once per entry into composition and not on
    // each recomposition.
    DisposableEffect(Unit) {
        AdLoader.Builder(context, AdSdkInitializer.nativeId)
            .forNativeAd { nativeAd = it }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("NativeAdViewCompose", "Load failed: ${adError.message}")
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
        // Destroys whichever ad is held at the moment the composable leaves composition.
        onDispose { nativeAd?.destroy() }
    }

    // The ad is copied to a local val so the null check smart-casts it, which a delegated var
    // cannot do.
    val ad = nativeAd
    if (ad != null) {
        // Any size other than SMALL, including null, gets 300 dp.
        val height = if (nativeAdSize == NativeAdSize.SMALL) 90.dp else 300.dp
        // update binds the current ad to the TemplateView each time it runs.
        AndroidView(
            modifier = Modifier.fillMaxWidth().height(height),
            factory = { TemplateView(it) },
            update = { it.setNativeAd(ad) }
        )
    }
}
