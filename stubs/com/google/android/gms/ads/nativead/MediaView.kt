// Stand-in for the Google Mobile Ads SDK (not served here): every load fails with "no fill".
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.MediaContent

// A plain FrameLayout; setMediaContent shows the main image, if any.
class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    fun setMediaContent(mediaContent: MediaContent?) {
        removeAllViews()
        mediaContent?.mainImage?.let { addView(ImageView(context).apply { setImageDrawable(it) }) }
    }
}
