/*
 * Shows the fixed text Cancel, colored with the theme's secondary color, as a label inside a row.
 */
package com.app.tempmail.disposablemail.presentation.screen.email

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.CancelButtonLabel() {
    Text(text = "Cancel", color = MaterialTheme.colorScheme.secondary)
}
