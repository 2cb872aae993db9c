/*
 * Logs a debug message under the supplied tag when Compose disposes the DisposableEffect that
 * returned this object.
 */
package com.app.tempmail.disposablemail.presentation.screen.email

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult

class EmailScreenOnDispose(private val tag: String): DisposableEffectResult {
    override fun dispose() {
        Log.d(tag, "EmailScreen: DisposableEffect => onDispose")
    }
}
