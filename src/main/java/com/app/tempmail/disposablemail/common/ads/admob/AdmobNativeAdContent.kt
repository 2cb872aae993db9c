/*
 * Renders a native ad in a top-aligned Compose column with the headline, an optional star rating,
 * the body and a call-to-action button, followed by the icon and the main media image at full
 * width. Text fields that the ad leaves null are skipped, but both images are always placed.
 */
package com.app.tempmail.disposablemail.common.ads.admob

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.google.android.gms.ads.nativead.NativeAd
import com.gowtham.ratingbar.RatingBar
import com.gowtham.ratingbar.RatingBarStyle
import com.gowtham.ratingbar.StepSize

/**
 * The view passed in is the one whose performClick the call-to-action button triggers.
 */
@Composable
fun AdmobNativeAdContent(ad: NativeAd, view: View) {
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A missing headline still draws an empty Text, so the column always starts with a
        // headline row.
        Text(ad.headline ?: "")
        ad.starRating?.let {
            // Rating changes are ignored; the bar only shows the ad's rating
            RatingBar(
                value = it.toFloat(),
                stepSize = StepSize.HALF,
                style = RatingBarStyle.Fill(),
                onValueChange = {},
                onRatingChanged = {}
            )
        }
        ad.body?.let {
            Text(it)
        }
        ad.callToAction?.let {
            // Forwards the click to the native ad view so the ad SDK handles it
            Button({view.performClick()}, shape = RectangleShape) {
                Text(it)
            }
        }

        // Unlike the text fields, the images are not guarded, so a missing icon passes null
        // straight to rememberDrawablePainter.
        Image(rememberDrawablePainter(ad.icon?.drawable), contentDescription = null, modifier = Modifier.fillMaxWidth())

        // The main image comes from the media content, so either one being absent passes null as
        // well.
        Image(rememberDrawablePainter(ad.mediaContent?.mainImage), contentDescription = null, modifier = Modifier.fillMaxWidth())
    }
}
