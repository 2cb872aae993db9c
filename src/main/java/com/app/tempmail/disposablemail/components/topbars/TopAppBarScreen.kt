/*
 * Draws a Material 3 top bar with a one-line title, a back arrow that pops the navigation stack,
 * and an overflow menu with two items: share the app, or open the privacy destination. Whether the
 * menu is open lives in one remembered flag; the overflow button toggles it, and a dismissal or an
 * item click clears it. The back arrow pops only when the current back stack entry passes
 * lifecycleIsResumed().
 */
package com.app.tempmail.disposablemail.components.topbars

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.app.tempmail.disposablemail.navigation.Destinations
import com.app.tempmail.disposablemail.utils.Utils
import com.app.tempmail.disposablemail.utils.lifecycleIsResumed

/**
 * The opt-in is required because TopAppBar is marked experimental in Material 3; note that the
 * modifier parameter is applied to the title Text, not to the bar itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarScreen(
    title: String,
    navHostController: NavHostController,
    modifier: Modifier = Modifier
) {
    // Drives the DropdownMenu's expanded state; remember keeps it across recompositions but it
    // starts false again whenever this composable re-enters composition.
    var showActions by remember { mutableStateOf(false) }
    // Read here because composition locals are only readable in composable scope, while
    // Utils.shareApp needs a Context inside the onClick lambda.
    val context = LocalContext.current

    // The colors argument at the end is positional: container, scrolled container, then navigation
    // icon, title and action icon content colors.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start,
                maxLines = 1,
            )
        },
        navigationIcon = {
            IconButton(onClick = {
                if ((navHostController.currentBackStackEntry ?: return@IconButton).lifecycleIsResumed()) {
                    // With no current entry the click returns without popping; otherwise it pops
                    // only when lifecycleIsResumed() reports true for that entry, so a tap on an
                    // entry that is not in that state is ignored.
                    navHostController.popBackStack()
                }
            }) {
                // "backIcon" is the content description that accessibility services read aloud.
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack, "backIcon", modifier = Modifier
                )
            }
        },
        actions = {
            IconButton(onClick = { showActions = !showActions }) {
                // Toggling rather than setting true means a second tap on the overflow icon closes
                // an open menu.
                Icon(imageVector = Icons.Filled.MoreVert, "more", modifier = Modifier)
            }
            DropdownMenu(
                expanded = showActions,
                onDismissRequest = { showActions = false },
                modifier = Modifier.background(Color.White)
            ) {
                // The menu is open when an item can be clicked, so toggling showActions here sets
                // it to false and closes the menu before sharing; the six colors are enabled text,
                // leading and trailing icon colors, then the disabled ones.
                DropdownMenuItem(
                    text = { Text(text = "Share App") },
                    onClick = {
                        showActions = !showActions
                        Utils.shareApp(context)
                    },
                    leadingIcon = {
                        Icon(imageVector = Icons.Filled.Share, contentDescription = null)
                    },
                    colors = MenuItemColors(
                        Color(0xFF8B5CF6),
                        Color(0xFF8B5CF6),
                        Color(0xFF8B5CF6),
                        Color(0xFF727272),
                        Color(0xFF727272),
                        Color(0xFF727272)
                    )
                )
                // Separates the two items, inset 8dp on each side.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 8.dp)
                )
                // Closes the menu the same way, then navigates this controller to
                // Destinations.Privacy with no extra navigation options.
                DropdownMenuItem(
                    text = { Text(text = "Privacy Policy") },
                    onClick = {
                        showActions = !showActions
                        navHostController.navigate(Destinations.Privacy)
                    },
                    leadingIcon = {
                        Icon(imageVector = Icons.Filled.Lock, contentDescription = null)
                    },
                    colors = MenuItemColors(
                        Color(0xFF8B5CF6),
                        Color(0xFF8B5CF6),
                        Color(0xFF8B5CF6),
                        Color(0xFF727272),
                        Color(0xFF727272),
                        Color(0xFF727272)
                    )
                )
            }
        },
        colors = TopAppBarColors(
            Color(0xFFCDF0F8),
            Color(0xFF727272),
            Color(0xFF727272),
            Color(0xFF727272),
            Color(0xFF727272)
        )
    )
}
