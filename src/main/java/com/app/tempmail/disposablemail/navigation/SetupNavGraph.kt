/*
 * Builds the app's Compose navigation host, registering one screen per Destinations route type and
 * opening on Email. The navigation controller goes to every screen, and the one MainViewModel goes
 * only to the inbox.
 */
package com.app.tempmail.disposablemail.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.app.tempmail.disposablemail.data.network.model.response.EmailMessagesResponse
import com.app.tempmail.disposablemail.presentation.screen.about.AboutScreen
import com.app.tempmail.disposablemail.presentation.screen.email.EmailScreen
import com.app.tempmail.disposablemail.presentation.screen.history.HistoryScreen
import com.app.tempmail.disposablemail.presentation.screen.inbox.InboxScreen
import com.app.tempmail.disposablemail.presentation.screen.main.MainViewModel
import com.app.tempmail.disposablemail.presentation.screen.message.MessageScreen
import com.app.tempmail.disposablemail.presentation.screen.terms.Terms
import kotlin.reflect.typeOf

/**
 * Both defaults are resolved once, outside NavHost, so hiltViewModel is scoped to the caller's
 * owner and the inbox gets that shared instance rather than a per-destination one.
 */
@Composable
fun SetupNavGraph (
    navHostController: NavHostController = rememberNavController(),
    mainViewModel: MainViewModel = hiltViewModel(),
    paddingValues: PaddingValues,
) {
    // Applying the padding here keeps every destination inside the caller's insets.
    NavHost(
        navController = navHostController,
        startDestination = Destinations.Email,
        modifier = Modifier.padding(paddingValues)
    ) {
        composable<Destinations.Email> {
            EmailScreen(navHostController = navHostController)
        }
        composable <Destinations.Inbox>{
            InboxScreen(navHostController = navHostController,mainViewModel = mainViewModel)
        }

        composable <Destinations.History>{
            HistoryScreen(navHostController = navHostController)
        }
        composable <Destinations.About> {
            AboutScreen(navHostController = navHostController )
        }
        // The Message route carries an EmailMessagesResponse, a custom type, so this entry maps it
        // to messageInfoType to tell navigation how to encode and decode that argument.
        composable<Destinations.Message>(typeMap = mapOf(typeOf<EmailMessagesResponse>() to messageInfoType)){ navBackStackEntry ->
            val message = navBackStackEntry.toRoute<Destinations.Message>()
            MessageScreen(navHostController = navHostController, data = message.data)
        }

        // The Privacy route shows the Terms screen.
        composable<Destinations.Privacy>{
            Terms(navHostController = navHostController)
        }
    }
}
