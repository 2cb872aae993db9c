/*
 * Renders a caller's list lazily and adds ad views inline between its rows, with the caller
 * deciding how each item looks.
 */
package com.example.sdkads.listnative

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.sdkads.nativead.NativeAdSize
import com.example.sdkads.nativead.NativeAdViewCompose

// Shows the items in a column and puts a native ad after every `frequency` items.
@Composable
fun <T> NativeAdList(
    items: List<T>,
    frequency: Int = 5,
    adSize: NativeAdSize? = NativeAdSize.MEDIUM,
    itemContent: @Composable (T) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Each ad is drawn inside the same lazy item as the row before it, so both scroll
        // together.
        itemsIndexed(items) { i, item ->
            itemContent(item)
            // With frequency 5, indices 4 and 9 match, so ads follow items 5 and 10. A trailing
            // partial group of seven items gets no second ad.
            if ((i + 1) % frequency == 0) {
                // The two 8 dp spacers pad the ad from both neighbouring rows.
                Spacer(Modifier.height(8.dp))
                // adSize is passed through unchanged, including null.
                NativeAdViewCompose(adSize)
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
