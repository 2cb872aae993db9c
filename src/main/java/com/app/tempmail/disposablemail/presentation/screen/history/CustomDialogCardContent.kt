/*
 * Shows the dialog content in a card with 10 dp rounded corners and 8 dp elevation.
 */
package com.app.tempmail.disposablemail.presentation.screen.history

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun CustomDialogCardContent(body: String, icon: ImageVector, title:String, onDismiss: () -> Unit, onConfirmation: () -> Unit )
{
   Card(
        shape = RoundedCornerShape(10.dp),
       elevation = CardDefaults.cardElevation(defaultElevation = 8.dp))
   {
       // All five arguments are passed through unchanged, and the card adds no click handling of
       // its own.
       CustomDialogColumnContent(body, icon, title, onDismiss, onConfirmation)
   }
}
