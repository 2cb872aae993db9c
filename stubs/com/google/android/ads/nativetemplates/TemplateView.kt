// Stand-in for the Google native ads templates library (not served here): a plain FrameLayout that shows the ad's headline.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

class TemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    fun setNativeAd(nativeAd: NativeAd) {
        removeAllViews()
        addView(TextView(context).apply { text = nativeAd.headline ?: "" })
    }
}
