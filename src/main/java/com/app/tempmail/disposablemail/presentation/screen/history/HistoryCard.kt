/*
 * Wraps the history loading spinner in a padded, rounded, elevated card.
 */
package com.app.tempmail.disposablemail.presentation.screen.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun HistoryCard() {
    // Padding is applied before the transparent background, so that background only covers the
    // area inside the padding.
    Card(
        modifier = Modifier
            .padding(18.dp)
            .background(Color.Transparent),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFFFFFFF)),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        // Card content runs in ColumnScope, which this extension function needs.
        HistoryLoadingIndicator()
    }
}
