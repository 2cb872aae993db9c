/*
 * Builds the app's main screen. MainScreen wraps the navigation graph in a Scaffold whose bottom
 * area stacks an optional adaptive banner ad above the tab bar drawn by BottomBarApp. Both
 * functions share one MainViewModel. MainScreen watches its message-list flow and passes each
 * successful, non-null list back through setList, while BottomBarApp reads the inbox count for the
 * tab icons. The banner shows only after remote config enables ads and the consent information
 * says ads can be requested. The tab bar shows only while the current route is one of the three
 * tab routes.
 */
package com.app.tempmail.disposablemail.presentation.screen.main

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.app.tempmail.disposablemail.data.network.result.NetworkResult
import com.app.tempmail.disposablemail.navigation.BottomScreens
import com.app.tempmail.disposablemail.navigation.SetupNavGraph
import com.app.tempmail.disposablemail.utils.RemoteConfigUtils
import com.example.sdkads.adaptivebanner.AdaptiveBannerAdView
import com.google.android.ump.UserMessagingPlatform

@Composable
fun BottomBarApp(navHostController: NavHostController, mainViewModel: MainViewModel) {

    // The count is 0 until numInbox first emits.
    val inboxCount by mainViewModel.numInbox.collectAsState(0)
    val items = remember { listOf(BottomScreens.Email, BottomScreens.Inbox, BottomScreens.History) }
    val navBackStateEntry by navHostController.currentBackStackEntryAsState()
    val currentDestination = navBackStateEntry?.destination

    // Routes are matched by the qualified class name of each tab's route object. Any destination
    // whose route string is not one of these names hides the whole bar.
    val bottomRoutes = items.map { it.route::class.qualifiedName }
    if (currentDestination?.route in bottomRoutes) {
        NavigationBar(
            containerColor = Color(0XFFCDF0F8),
            contentColor = Color(0XFFCDF0F8)
        ) {

            items.forEach { itemEachScreen ->
                val selected =
                    currentDestination?.hierarchy?.any { it.route == (itemEachScreen.route::class.qualifiedName ?: "") } == true

                NavigationBarItem(
                    selected = selected,
                    onClick = {
                        navHostController.navigate(itemEachScreen.route) {
                            // Popping back to the start destination on every tab tap stops the
                            // back stack from growing with each switch. saveState keeps the state
                            // of the screens being popped.
                            popUpTo(navHostController.graph.findStartDestination().id) {
                                this.saveState = true

                            }
                            // launchSingleTop avoids pushing a second copy of a tab that is
                            // already on top. restoreState brings back the state saved for that
                            // tab by an earlier pop.
                            launchSingleTop = true
                            restoreState = true
                        }
                    },
                    icon = {
                        bottomBarItemIcon(itemEachScreen, inboxCount)
                    },
                    modifier = Modifier,
                    label = {
                        bottomBarItemLabel(itemEachScreen)
                    },
                    alwaysShowLabel = true,
                    colors = NavigationBarItemColors(
                        selectedIconColor = Color(0XFF8B5CF6),
                        selectedTextColor = Color(0XFF8B5CF6),
                        selectedIndicatorColor = Color.Transparent,
                        unselectedIconColor = Color(0XFF727272),
                        unselectedTextColor = Color(0XFF727272),
                        disabledIconColor = Color(0XFFC9C9C9),
                        disabledTextColor = Color(0XFFC9C9C9)
                    ),
                )
            }
        }

    }
}

@Composable
fun MainScreen(
    navHostController: NavHostController,
    model: MainViewModel = hiltViewModel()
) {

    val context = LocalContext.current

    val messageListState by model.getMessageListFlow.collectAsState()
    var isActiveAds by remember { mutableStateOf(false) }

    // This plain var is not Compose state, so the reassignment below is only picked up on a later
    // recomposition, such as the one caused by isActiveAds changing.
    var consentInformation = UserMessagingPlatform.getConsentInformation(context)

    LaunchedEffect(key1 = Unit) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context)
        // isActiveAds is remembered state, so setting it in the callback recomposes the screen and
        // re-evaluates the banner condition.
        RemoteConfigUtils.fetchAndActivate {
            isActiveAds = RemoteConfigUtils.activeAds
        }
    }


    // Keyed on the result itself, so the effect restarts for every new value. Error and Loading
    // are only logged.
    LaunchedEffect(key1 = messageListState) {
        when (messageListState) {
            is NetworkResult.Error -> Log.d("TAG", "getMessagesState: Error => $messageListState")

            is NetworkResult.Loading -> Log.d("TAG", "getMessagesState: Loading => $messageListState")

            is NetworkResult.Success -> {
                Log.d("TAG", "getMessagesState: Success => $messageListState")

                // A Success may carry null data. In that case setList is not called.
                val messagesList = messageListState.data
                messagesList?.let {
                    model.setList(it)

                }
            }

        }
    }
    // The Scaffold's padding accounts for the bottom area, ad included, and is passed to the
    // navigation graph so its screens are not drawn under it.
    androidx.compose.material3.Scaffold(
        bottomBar = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (isActiveAds && consentInformation.canRequestAds()) {
                    AdaptiveBannerAdView()
                }
                BottomBarApp(navHostController, model)
            }
        }
    ) { paddingValues ->

        SetupNavGraph(
            navHostController = navHostController,
            mainViewModel = model,
            paddingValues
        )



    }
}


/**
 * Previews the screen with a fresh NavController and the default view model parameter.
 */
@Preview(showBackground = false)
@Composable
private fun MyMainScreen() {
    MainScreen(
        rememberNavController()
    )
}
