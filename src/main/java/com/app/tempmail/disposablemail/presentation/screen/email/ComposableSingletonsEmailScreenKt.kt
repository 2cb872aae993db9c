/*
 * Keeps each label, spinner and card composable as one stored lambda that callers pass into slot
 * parameters such as Card content.
 */
package com.app.tempmail.disposablemail.presentation.screen.email

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsEmailScreenKt {
    val cancelButtonLabel: @Composable (RowScope.() -> Unit) = @Composable { CancelButtonLabel() }
    val acceptButtonLabel: @Composable (RowScope.() -> Unit) = @Composable { AcceptButtonLabel() }
    val cardProgressIndicator: @Composable (ColumnScope.() -> Unit) = @Composable { CardProgressIndicator() }
    /**
     * cardContent leads to CardContent, which reads cardProgressIndicator back from this object.
     */
    val cardContent: @Composable (() -> Unit) = @Composable { CardContent() }
}
