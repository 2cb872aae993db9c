/*
 * Lays out a confirmation dialog's contents from top to bottom: an icon beside a title, then the
 * body text, then Cancel and Yes buttons. The buttons only call the supplied onDismiss and
 * onConfirmation lambdas, so closing the dialog and acting on the choice are left to the caller.
 * The text uses the theme's secondary colour on a fixed white background.
 */
package com.app.tempmail.disposablemail.presentation.screen.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CustomDialogColumnContent(body: String, icon: ImageVector,title:String, onDismiss: () -> Unit, onConfirmation: () -> Unit) {
    // Padding comes before verticalScroll, so the 26 dp inset stays fixed while the content inside
    // it scrolls once it is taller than the space it gets.
    Column(Modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(26.dp)
        .verticalScroll(rememberScrollState()))
    {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = "Dialog Icon")
            // The standard button icon spacing is used as the gap between the icon and the title.
            Spacer(Modifier.size(ButtonDefaults.IconSpacing))
            Text(title, color = MaterialTheme.colorScheme.secondary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(modifier = Modifier.size(16.dp))
        // align centres the body block within the Column, but wrapped lines keep the default start
        // text alignment inside that block.
        Text(body, Modifier.align(Alignment.CenterHorizontally), color = MaterialTheme.colorScheme.secondary, fontSize = 14.sp, fontWeight = FontWeight.Normal)


        Spacer(modifier = Modifier.size(16.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            OutlinedButton(
                onClick = onDismiss,
                content = {
                    Text("Cancel")
                }
            )
            // The button icon size constant serves as the horizontal gap between the two buttons.
            Spacer(Modifier.size(ButtonDefaults.IconSize))
            OutlinedButton(
                onClick = onConfirmation,
                content = {
                    Text("Yes")
                }
            )
        }
    }
}
