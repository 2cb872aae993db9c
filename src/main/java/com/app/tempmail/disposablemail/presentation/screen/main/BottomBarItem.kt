package com.app.tempmail.disposablemail.presentation.screen.main

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.app.tempmail.disposablemail.navigation.BottomScreens

/**
 * The tab's icon; the Inbox tab carries the message count as a badge once there is mail.
 */
@Composable
fun bottomBarItemIcon(screen: BottomScreens<*>, inboxCount: Int) {
    BadgedBox(badge = {
        if (screen == BottomScreens.Inbox && inboxCount > 0) Badge { Text("$inboxCount") }
    }) {
        Icon(painter = painterResource(screen.icon), contentDescription = screen.title)
    }
}

@Composable
fun bottomBarItemLabel(screen: BottomScreens<*>) {
    Text(text = screen.title)
}
