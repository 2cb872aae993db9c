/*
 * Shows an indeterminate circular spinner with a fixed color and 20 dp padding, for use inside a
 * column such as the card body.
 */
package com.app.tempmail.disposablemail.presentation.screen.email

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.CardProgressIndicator() {
    CircularProgressIndicator(
        modifier = Modifier.padding(20.dp),
        color = Color(0xFF8B5CF6)
    )
}
