/*
 * Wraps composable content in MaterialTheme with one fixed light color scheme. No dark or dynamic
 * scheme is chosen, so every caller gets LightColors.
 */
package com.app.tempmail.disposablemail.presentation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val LightColors = lightColorScheme(
    primary = Color(0xFF8B5CF6),
    secondary = Color(0xFF4B4B4B),
    background = Color.White,
    surface = Color.White,
)

@Composable
fun TempMailTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = LightColors, content = content)
}
