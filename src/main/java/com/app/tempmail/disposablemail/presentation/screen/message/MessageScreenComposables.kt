/*
 * Provides one reusable composable value that draws a progress spinner inside an elevated card
 * with rounded corners, for use by the message screen code.
 */
package com.app.tempmail.disposablemail.presentation.screen.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object MessageScreenComposables {
    val emailLoadingComposable = @Composable {
        Card(
            modifier = Modifier
                .padding(18.dp)
                .background(Color.Transparent),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFFFFFFF)),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        ) {
            // The card has no size of its own, so it wraps the spinner, and this 20dp padding sets
            // the gap between the spinner and the card's edges.
            CircularProgressIndicator(
                modifier = Modifier.padding(20.dp),
                color = Color(0xFF8B5CF6)
            )
        }
    }
}
