/*
 * Renders a white, rounded card with a raised shadow whose only content is the spinning progress
 * indicator taken from ComposableSingletonsEmailScreenKt.
 */
package com.app.tempmail.disposablemail.presentation.screen.email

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
fun CardContent() {
    Card(
        modifier = Modifier.padding(18.dp).background(Color.Transparent),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        border = null,
        content = ComposableSingletonsEmailScreenKt.cardProgressIndicator
    )
}
