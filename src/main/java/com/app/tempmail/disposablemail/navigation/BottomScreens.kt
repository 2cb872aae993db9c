/*
 * Defines the three bottom-bar tabs, each pairing a type-safe Destinations route with its label
 * text and drawable icon.
 */
package com.app.tempmail.disposablemail.navigation

import com.app.tempmail.disposablemail.R

sealed class BottomScreens<T>(val route: T, val title: String, val icon: Int) {
    data object Email: BottomScreens<Destinations.Email>(Destinations.Email,"Email", R.drawable.ic_mail)
    data object History: BottomScreens<Destinations.History>(Destinations.History,"History", R.drawable.ic_history )
    data object Inbox: BottomScreens<Destinations.Inbox>(Destinations.Inbox,"Inbox", R.drawable.ic_inbox )
}
