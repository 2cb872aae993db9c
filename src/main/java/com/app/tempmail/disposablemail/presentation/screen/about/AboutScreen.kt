/*
 * Builds the About screen in Jetpack Compose: a scaffold with an empty-titled top bar, decorative
 * cloud images pinned to the top and bottom, and a centered column of app name, label, contact
 * link and version text. When the screen enters composition, a one-time effect asks the remote
 * config utility to fetch and activate values, and its callback copies the ads flag into local
 * Compose state. That state change triggers recomposition, which adds a medium native ad below the
 * version text only when the flag is true.
 */
package com.app.tempmail.disposablemail.presentation.screen.about

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.app.tempmail.disposablemail.R
import com.app.tempmail.disposablemail.components.topbars.TopAppBarEmptyScreen
import com.app.tempmail.disposablemail.utils.Constants
import com.app.tempmail.disposablemail.utils.RemoteConfigUtils
import com.example.sdkads.nativead.NativeAdSize
import com.example.sdkads.nativead.NativeAdViewCompose
import com.google.android.ump.UserMessagingPlatform

@Composable
fun AboutScreen(
    modifier: Modifier = Modifier,
    navHostController: NavHostController
) {
    val context = LocalContext.current
    // Initialize the consent information
    var consentInformation =
        UserMessagingPlatform.getConsentInformation(context)
    // Starts false, so no ad is shown until the fetch callback has run and reported ads as active.
    // It is held in remember so recompositions keep the value.
    var isActiveAds by remember {
        mutableStateOf(
            false
        )
    }

    // The Unit key makes this effect run once when the screen enters composition, not again on
    // each recomposition. It restarts only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context)
        // The fetched value only reaches the UI through the callback: writing isActiveAds there is
        // what makes the screen recompose and show or hide the ad.
        RemoteConfigUtils.fetchAndActivate {
            isActiveAds = RemoteConfigUtils.activeAds
            Log.d("TAG", "ACTIVE_ADS => ${isActiveAds}")
        }
    }

    // The scaffold's paddingValues are applied to the outer Box, so the clouds and column sit
    // below the top bar and do not slide under it.
    Scaffold(
        topBar = {
            TopAppBarEmptyScreen(title = "", navHostController = navHostController, modifier = Modifier)
        }

    ) { paddingValues ->
        Box(modifier = modifier
            .fillMaxSize()
            .padding(paddingValues)) {

            // The two cloud boxes are drawn before the Column, so the text and ad are painted on
            // top of the images wherever they overlap.
            Box(
                modifier = Modifier.align(Alignment.TopCenter),
                contentAlignment = Alignment.TopCenter
            ) {
                // FillWidth scales the image to the full screen width and keeps its aspect ratio,
                // so its height depends on the screen width.
                Image(
                    painter = painterResource(id = R.drawable.cloud_top),
                    contentDescription = "Cloud Top",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
            Box(
                modifier = Modifier.align(Alignment.BottomCenter),
                contentAlignment = Alignment.BottomCenter
            ) {
                Image(
                    painter = painterResource(id = R.drawable.cloud_down),
                    contentDescription = "Cloud Down",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
            // fillMaxSize together with Arrangement.Center keeps the text block vertically
            // centered between the two clouds, whatever the screen height.
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Temporary Mail",
                    style = TextStyle(
                        color = Color(0xFF727272),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.Monospace,
                        textDecoration = TextDecoration.None
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "* Acme Apps *",
                    style = TextStyle(
                        color = Color(0xFF8B5CF6),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.Monospace,
                        textDecoration = TextDecoration.None
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "contact@mail.example",
                    modifier = Modifier.clickable {
                        // ACTION_SENDTO with a mailto URI limits the handlers to apps that can
                        // compose an email, and the address in the URI fills in the recipient.
                        val intent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:contact@mail.example") // Email apps only
                        }
                        // The chooser lets the user pick an email app on every tap, instead of a
                        // saved default opening straight away.
                        context.startActivity(Intent.createChooser(intent, "Send Email"))
                    },
                    style = TextStyle(
                        color = Color.Blue,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        textDecoration = TextDecoration.Underline
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The version text is read from Constants when this Text is composed, so the
                // screen shows whatever value that object holds at that time.
                Text(
                    text = "Version ${Constants.appVersion}",
                    style = TextStyle(
                        color = Color(0xFF727272),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.Monospace,
                        textDecoration = TextDecoration.None
                    )
                )
                // Because this check reads Compose state, the ad view is added to or removed from
                // the column automatically whenever the fetched flag changes.
                if (isActiveAds) {
                    NativeAdViewCompose(
                        nativeAdSize = NativeAdSize.MEDIUM
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun AboutScreenPreView() {
    // rememberNavController supplies a controller that is not tied to any navigation graph, so the
    // preview can render the screen without the app's real navigation setup.
    AboutScreen(
        navHostController = rememberNavController()
    )
}
