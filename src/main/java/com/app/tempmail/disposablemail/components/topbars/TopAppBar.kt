/*
 * Draws a top app bar with a one-line title and an overflow icon that opens a three-item dropdown
 * menu. A single remembered boolean drives the menu: the icon button flips it, dismissing the menu
 * clears it, and each item flips it back off before running its action. The first item passes the
 * composition's Context to Utils.shareApp. The other two call navigate on the given
 * NavHostController with Destinations.Privacy or Destinations.About. Every colour is a fixed
 * literal rather than a theme value.
 */
package com.app.tempmail.disposablemail.components.topbars

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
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

/**
 * The title is shown as given. The NavHostController is used only by the Privacy Policy and About
 * items, and the modifier is applied to the title text rather than to the bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarMain(title: String, navHostController: NavHostController, modifier: Modifier = Modifier){

    // The menu starts hidden. remember keeps the flag across recompositions but not across
    // configuration changes, so after a rotation the menu is closed again.
    var showActions by remember { mutableStateOf(false) }
    // LocalContext.current can only be read during composition, not inside an onClick lambda. It
    // is therefore captured here and used later by the share action.
    val context = LocalContext.current

    TopAppBar(
        title = {
            Text(
                modifier = modifier.fillMaxWidth(),
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                softWrap = false,
                textAlign = TextAlign.Start
            )
        },

        actions = {
            IconButton(onClick = { showActions = !showActions }) {
                // The toggle means one tap opens the menu and a second tap on the same icon closes
                // it. Tapping outside the menu closes it through onDismissRequest instead.
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = "Menu"
                )
            }


            DropdownMenu(
                modifier = Modifier.background(Color.White),
                expanded = showActions,
                onDismissRequest = { showActions = false }
            ) {

                // This item can only be clicked while the menu is open, when showActions is true.
                // Flipping the flag here therefore always closes the menu before the share call
                // runs. The six MenuItemColors arguments are, in order, the enabled text,
                // leading-icon and trailing-icon colours, followed by the same three for the
                // disabled state.
                DropdownMenuItem(
                    text = {
                        Text(text = "Share App", color = Color.Black)
                    },
                    onClick = {
                        showActions = !showActions
                        Utils.shareApp(context)
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Default.Share,
                            contentDescription = "Share",
                            tint = Color.Black,
                            modifier = Modifier
                                .padding(start = 16.dp)
                        )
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

                // A divider sits between each pair of items and is inset 8dp from both menu edges.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 8.dp)
                )

                // This item uses the same close-then-act pattern as the share item, then navigates
                // to the Destinations.Privacy route.
                DropdownMenuItem(
                    text = {
                        Text(text = "Privacy Policy", color = Color.Black)
                    },
                    onClick = {
                        showActions = !showActions
                        navHostController.navigate(Destinations.Privacy)
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Default.Info,
                            contentDescription = "Policy",
                            tint = Color.Black,
                            modifier = Modifier
                                .padding(start = 16.dp)
                        )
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

                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 8.dp)
                )

                // This item also closes the menu before navigating, here to Destinations.About. It
                // reuses the Info icon from the privacy item and differs only in its label and
                // content description.
                DropdownMenuItem(
                    text = {
                        Text(text = "About | InstaTempMail", color = Color.Black)
                    },
                    onClick = {
                        showActions = !showActions
                        navHostController.navigate(Destinations.About)
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Default.Info,
                            contentDescription = "About",
                            tint = Color.Black,
                            modifier = Modifier
                                .padding(start = 16.dp)
                        )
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
            containerColor = Color(0xFFCDF0F8),
            scrolledContainerColor = Color(0xFF727272),
            navigationIconContentColor = Color(0xFF727272),
            titleContentColor = Color(0xFF727272),
            actionIconContentColor = Color(0xFF727272)
        )
    )
}
