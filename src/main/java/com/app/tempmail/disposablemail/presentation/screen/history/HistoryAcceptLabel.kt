/*
 * Shows the word Accept in the theme's secondary color; the RowScope receiver means it can only be
 * called inside row-scoped content.
 */
package com.app.tempmail.disposablemail.presentation.screen.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.HistoryAcceptLabel() {
    Text(text = "Accept", color = MaterialTheme.colorScheme.secondary)
}
