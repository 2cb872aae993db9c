/*
 * Holds a LazyItemScope lambda that emits a medium-size native ad as one lazy-list item.
 */
package com.app.tempmail.disposablemail.presentation.screen.inbox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.sdkads.nativead.NativeAdSize
import com.example.sdkads.nativead.NativeAdViewCompose

val nativeAdItem: @Composable LazyItemScope.() -> Unit = @Composable {
    NativeAdViewCompose(NativeAdSize.MEDIUM)
}
