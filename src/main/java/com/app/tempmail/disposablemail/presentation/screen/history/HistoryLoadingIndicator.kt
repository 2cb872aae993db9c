/*
 * Draws an indeterminate circular spinner with a fixed color and 20 dp padding; the ColumnScope
 * receiver limits calls to column-scoped content such as a Card's body.
 */
package com.app.tempmail.disposablemail.presentation.screen.history

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.HistoryLoadingIndicator() {
    CircularProgressIndicator(
        modifier = Modifier.padding(20.dp),
        color = Color(0xFF8B5CF6),

        )
}
