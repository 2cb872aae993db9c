/*
 * Shows AdMob native ads inside Compose by inflating a view-binding layout. The medium layout also
 * has store, price and media views; the small layout does not. Each composable passes its inflated
 * binding to a bind function. That function registers the asset views on the NativeAdView, paints
 * the background, shows the container and starts one load. The AdLoader delivers the ad to
 * onMediumNativeAd or onSmallNativeAd, which fill the assets and attach the ad. The matching
 * listener reports true on success, or hides the container and reports false on failure.
 */
package com.app.tempmail.disposablemail.common.ads.admob

import android.util.Log
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.app.tempmail.disposablemail.databinding.AdmobNativeAdMediumBinding
import com.app.tempmail.disposablemail.databinding.AdmobNativeAdSmallBinding
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Called by the loader with a loaded ad. The assets are written first. setNativeAd then attaches
 * the ad to a view whose asset views were registered earlier in bindMediumAdView.
 */
fun onMediumNativeAd(
    adView: NativeAdView, binding: AdmobNativeAdMediumBinding, nativeAd: NativeAd
) {
    populateMediumNativeAd(adView, binding, nativeAd)
    adView.setNativeAd(nativeAd)
}


@Composable
fun AdmobNativeAdMediumOld(
    modifier: Modifier = Modifier,
    adId: String,
    onNative: (Boolean) -> Unit = {},
    color: Color = Color.Yellow,
) {
    Log.d("TAG", "AdmobNativeAdMedium: AdmobNativeAdMedium !!!")
    // The update block gets the inflated binding as this. Each run of it builds a new AdLoader and
    // sends a new ad request.
    AndroidViewBinding(AdmobNativeAdMediumBinding::inflate, modifier) {
        bindMediumAdView(adId, color, "admobNative", onNative, this)
    }
}

private fun bindMediumAdView(
    adId: String,
    color: Color,
    TAG: String,
    onNative: (Boolean) -> Unit,
    binding: AdmobNativeAdMediumBinding
) {
    val context = binding.root.context
    val adView = binding.root
    // These assignments must happen before setNativeAd in onMediumNativeAd, so the NativeAdView
    // knows which child shows each asset.
    adView.bodyView = binding.adBody
    adView.callToActionView = binding.adCallToAction
    adView.headlineView = binding.adHeadline
    adView.iconView = binding.adAppIcon
    adView.storeView = binding.adStore
    adView.starRatingView = binding.adStars
    adView.priceView = binding.adPrice
    adView.advertiserView = binding.adAdvertiser
    adView.mediaView = binding.adMedia

    adView.setBackgroundColor(color.toArgb())
    val adContainer = binding.adContainerLayout


    // The listener receives adContainerLayout, so its success and failure callbacks toggle that
    // view rather than the whole root.
    val builder = AdLoader.Builder(context, adId)
        .forNativeAd { onMediumNativeAd(adView, binding, it) }
        .withAdListener(AdmobNativeMediumAdListener(TAG, adContainer, onNative))
        .withNativeAdOptions(
            NativeAdOptions.Builder().setAdChoicesPlacement(
                    NativeAdOptions.ADCHOICES_TOP_RIGHT
                ).build()
        )

    val adLoader = builder.build()

    // The container is made visible before the request resolves. Only the listener's failure
    // callback hides it again.
    adContainer.visibility = View.VISIBLE
    adLoader.loadAd(AdRequest.Builder().build())
}


private fun populateMediumNativeAd(
    adView: NativeAdView,
    binding: AdmobNativeAdMediumBinding,
    nativeAd: NativeAd,
) {
    // Set the ad assets.
    nativeAd.body?.let {
        // Every asset is optional. A null asset is skipped, and its view keeps whatever the layout
        // already shows.
        binding.adBody.text = it
    }
    nativeAd.callToAction?.let {
        binding.adCallToAction.text = it
    }
    nativeAd.headline?.let {
        binding.adHeadline.text = it
    }
    nativeAd.icon?.let {
        binding.adAppIcon.setImageDrawable(it.drawable)
    }

    nativeAd.store?.let {
        binding.adStore.text = it
    }
    nativeAd.starRating?.let {
        // starRating is a Double and the view takes a Float; for example, 4.5 becomes 4.5f.
        binding.adStars.rating = it.toFloat()
    }
    nativeAd.price?.let {
        binding.adPrice.text = it
    }
    nativeAd.advertiser?.let {
        binding.adAdvertiser.text = it
    }
    nativeAd.mediaContent?.let {
        // Media content goes to the media view only in this medium variant.
        binding.adMedia.setMediaContent(it)
    }
}


@Composable
fun AdmobNativeAdSmallOld(
    modifier: Modifier = Modifier,
    adId: String,
    onNative: (Boolean) -> Unit = {},
    color: Color = Color.Yellow,
) {
    Log.d("TAG", "AdmobNativeAdSmall: AdmobNativeAdSmall !!!")
    // Same flow as the medium composable, but with the small binding and its own listener class.
    AndroidViewBinding(AdmobNativeAdSmallBinding::inflate, modifier) {
        bindSmallAdView(adId, color, "admobNative", onNative, this)
    }
}

private fun bindSmallAdView(
    adId: String,
    color: Color,
    TAG: String,
    onNative: (Boolean) -> Unit,
    binding: AdmobNativeAdSmallBinding
) {
    val context = binding.root.context
    val adView = binding.root
    // Only six asset views are registered here because the small layout has no store, price or
    // media views.
    adView.bodyView = binding.adBody
    adView.callToActionView = binding.adCallToAction
    adView.headlineView = binding.adHeadline
    adView.iconView = binding.adAppIcon
    adView.starRatingView = binding.adStars
    adView.advertiserView = binding.adAdvertiser

    adView.setBackgroundColor(color.toArgb())
    val adContainer = binding.adContainerLayout


    val builder = AdLoader.Builder(context, adId)
        .forNativeAd { onSmallNativeAd(adView, binding, it) }
        .withAdListener(AdmobNativeSmallAdListener(TAG, adContainer, onNative))
        .withNativeAdOptions(
            NativeAdOptions.Builder().setAdChoicesPlacement(
                    NativeAdOptions.ADCHOICES_TOP_RIGHT
                ).build()
        )

    val adLoader = builder.build()

    // As in the medium variant, the container is shown up front and is hidden only if the load
    // fails.
    adContainer.visibility = View.VISIBLE
    adLoader.loadAd(AdRequest.Builder().build())
}

/**
 * Fills the small layout's assets first, then attaches the ad to the view prepared in
 * bindSmallAdView.
 */
fun onSmallNativeAd(
    adView: NativeAdView, binding: AdmobNativeAdSmallBinding, nativeAd: NativeAd
) {
    populateSmallNativeAd(adView, binding, nativeAd)
    adView.setNativeAd(nativeAd)
}


private fun populateSmallNativeAd(
    adView: NativeAdView,
    binding: AdmobNativeAdSmallBinding,
    nativeAd: NativeAd,
) {
    // Set the ad assets.
    nativeAd.body?.let {
        // Null assets are skipped here too, leaving the view's existing content in place.
        binding.adBody.text = it
    }
    nativeAd.callToAction?.let {
        binding.adCallToAction.text = it
    }
    nativeAd.headline?.let {
        binding.adHeadline.text = it
    }
    nativeAd.icon?.let {
        binding.adAppIcon.setImageDrawable(it.drawable)
    }
    nativeAd.starRating?.let {
        binding.adStars.rating = it.toFloat()
    }
    nativeAd.advertiser?.let {
        binding.adAdvertiser.text = it
    }
}
