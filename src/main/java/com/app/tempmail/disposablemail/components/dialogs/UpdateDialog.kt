/*
 * Draws a confirm/dismiss AlertDialog while showUpdate is true and the user has not dismissed it;
 * tapping Update starts the view intent but leaves the dialog showing.
 */
package com.app.tempmail.disposablemail.components.dialogs

import android.content.Intent
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri

/**
 * Shown while remote config asks for an update; Update opens url with ACTION_VIEW, Later hides it.
 */
@Composable
fun UpdateDialog(showUpdate: Boolean, url: String) {
    val context = LocalContext.current
    // remember keeps a dismissal across recompositions, so while this call stays composed the
    // dialog stays hidden even if showUpdate goes false and back to true.
    var dismissed by remember { mutableStateOf(false) }
    if (showUpdate && !dismissed) {
        AlertDialog(
            onDismissRequest = { dismissed = true },
            title = { Text("Update available") },
            text = { Text("A new version of the app is available.") },
            confirmButton = {
                TextButton(onClick = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                }) { Text("Update") }
            },
            dismissButton = { TextButton(onClick = { dismissed = true }) { Text("Later") } }
        )
    }
}
