/*
 * Renders a Material 3 top app bar with a one-line title and a back arrow that pops the given
 * NavHostController's back stack. The back handler is remembered per controller, so recompositions
 * reuse one lambda until a different controller is passed.
 */
package com.app.tempmail.disposablemail.components.topbars

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavHostController
import com.app.tempmail.disposablemail.utils.lifecycleIsResumed

/**
 * The modifier is applied to the title Text, not to the bar itself, so callers size or pad only
 * the title.
 */
@Composable
fun TopAppBarEmptyScreen(
    title: String,
    navHostController: NavHostController,
    modifier: Modifier = Modifier
) {
    // All colors are fixed here, and the scrolled container color is the same value as the title
    // and icon colors.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,

                )
        },
        navigationIcon = {
            val onBack = remember(navHostController) {
                {
                    // Pop only while the current entry is resumed, so repeated taps don't pop twice
                    val currentBackStackEntry = navHostController.currentBackStackEntry
                    // A null entry means nothing is on the back stack yet, so the tap does
                    // nothing.
                    if (currentBackStackEntry != null && currentBackStackEntry.lifecycleIsResumed()) {
                        navHostController.popBackStack()
                    }
                    // Ending with Unit gives the remembered lambda the type () -> Unit, which
                    // IconButton's onClick needs.
                    Unit
                }
            }
            IconButton(onClick = onBack) {
                Icon(
                    imageVector = Icons.Default.ArrowBackIosNew,
                    contentDescription = "Back Icon"
                )
            }
        },
        colors = TopAppBarColors(
            containerColor = Color(0xFFCDF0F8),
            scrolledContainerColor = Color(0xFF727272),
            navigationIconContentColor = Color(0xFF727272),
            titleContentColor = Color(0xFF727272),
            actionIconContentColor = Color(0xFF727272)
        )
    )
}
