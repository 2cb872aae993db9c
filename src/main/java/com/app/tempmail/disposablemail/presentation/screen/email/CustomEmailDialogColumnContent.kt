/*
 * Draws the content of a prompt asking whether to generate a new email address, as a white,
 * padded, vertically scrollable column. The class is itself a composable function taking a
 * ColumnScope, so it can be passed wherever such a content lambda is expected. It keeps no state
 * of its own: the first button runs onDismiss and the second runs onConfirmation.
 */
package com.app.tempmail.disposablemail.presentation.screen.email

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AlternateEmail
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each callback runs once per click of its button, with no arguments; what dismissing or
 * confirming does is left to the caller.
 */
class CustomEmailDialogColumnContent(
    private val onDismiss: () -> Unit,
    private val onConfirmation: () -> Unit,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The padding comes before verticalScroll, so the 26 dp margin stays fixed around the
        // scrolling area. The scroll keeps the buttons reachable when the available height is
        // smaller than the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(26.dp)
                .verticalScroll(rememberScrollState())
        ) {

            //HEADER SECTION
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Outlined.AlternateEmail,
                    contentDescription = "New Email Icon"
                )
                // Uses the Material icon spacing for buttons, so the gap between the icon and the
                // title matches the gap inside buttons.
                Spacer(Modifier.size(ButtonDefaults.IconSpacing))
                Text(
                    text = "New Email",
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(Modifier.size(16.dp))//Gap

            //BODY SECTION
            Text(
                text = "Are you sure you want to generate a new email?",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )

            Spacer(Modifier.size(16.dp))//Gap

            // FOOTER SECTION
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The cancel and accept label contents come from
                // ComposableSingletonsEmailScreenKt, so their texts are defined outside this
                // class.
                OutlinedButton(
                    onClick = onDismiss,
                    content = ComposableSingletonsEmailScreenKt.cancelButtonLabel
                )
                // The button icon size serves here only as a fixed horizontal gap between the two
                // buttons.
                Spacer(Modifier.size(ButtonDefaults.IconSize))
                OutlinedButton(
                    onClick = onConfirmation,
                    content = ComposableSingletonsEmailScreenKt.acceptButtonLabel
                )
            }
        }
    }
}
