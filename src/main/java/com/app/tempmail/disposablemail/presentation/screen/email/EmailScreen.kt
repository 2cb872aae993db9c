/*
 * Builds the temporary email screen and two dialog composables. EmailScreen collects the view
 * model's flows as Compose state and keeps local remembered flags. Keyed effects react to those
 * values: the remote config result sets the ads and update flags, the loading flag is copied into
 * showDialog, expiry asks for a new random email, and each random email result updates the button
 * and error state and stores the address. All of this state goes to EmailScreenContent, which
 * builds the body inside the Scaffold.
 */
package com.app.tempmail.disposablemail.presentation.screen.email

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.app.tempmail.disposablemail.components.topbars.TopAppBarMain
import com.app.tempmail.disposablemail.data.network.result.NetworkResult
import com.app.tempmail.disposablemail.utils.RemoteConfigUtils

@Composable
fun CustomEmailDialog(showDialog: Boolean, onConfirmation: () -> Unit, onDismiss: () -> Unit) {
    // The Box fills the screen even when the dialog is hidden, so the caller gets the same layout
    // either way.
    Box(modifier = Modifier.fillMaxSize()) {
        if (showDialog) {
            Dialog(
                onDismissRequest = onDismiss,
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = true)
            ) {
                Card(
                    modifier = Modifier,
                    shape = RoundedCornerShape(size = 10.dp),
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
                ) {
                    // CustomEmailDialogColumnContent returns a function, and it is called with the
                    // Card's own content scope as this.
                    CustomEmailDialogColumnContent(onDismiss, onConfirmation)(this)
                }
            }
        }
    }
}

/**
 * A blocking dialog: back press and outside taps are both turned off, so it goes away only when
 * the caller sets showDialog to false.
 */
@Composable
internal fun DialogProgress(showDialog: Boolean, onDismiss: () -> Unit) {
    if (showDialog) {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Transparent), // Set background to transparent
        ) {
            Dialog(


                onDismissRequest = onDismiss,
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            ) {
                CardContent()
            }
        }
    }
}

@Composable
fun EmailScreen(
    modifier: Modifier = Modifier,
    navHostController: NavHostController,
    model: EmailViewModel = hiltViewModel(),
) {

    val context: Context = LocalContext.current
    val clipboard = LocalClipboard.current

    val showDialog = remember { mutableStateOf(false) }
    val showDialogNewEmail = remember { mutableStateOf(false) }

    val activeEmail = model.activeEmailFlow.collectAsState(initial = null)
    // Only the Boolean is kept, so the expiry effect below restarts only when that value changes.
    val emailExpire = model.emailExpireFlow.collectAsState(initial = false).value
    val hourExpire = model.hourExpireFlow.collectAsState(initial = "Loading...")
    // Starts as null, which the null branch of the result effect handles before any request has
    // been made.
    val randomEmailState = model.randomEmail.collectAsState(initial = null).value
    // collectAsState with no initial value needs a StateFlow, so the current loading value is
    // there from the first frame.
    val isLoading by model.isLoading().collectAsState()
    val isError = model.isError().collectAsState(initial = false)

    val isClickedInterstitialVideo = remember { mutableStateOf(false) }
    val clickButtonCount = remember { mutableIntStateOf(0) }
    val isButtonEnable = remember { mutableStateOf(true) }

    val tag = "TemporalScreen"
    val isActiveAds = remember { mutableStateOf(false) }
    val showUpdate = remember { mutableStateOf(false) }
    val urlUpdate = remember { mutableStateOf("") }

    // This is null when the context is not an Activity, and it is passed on as nullable.
    val activity = context as? Activity

    // Keyed on Unit, so it runs once each time the screen enters composition. The callback writes
    // into remembered state, so the fetched values cause a recomposition.
    LaunchedEffect(key1 = Unit, block = {
        RemoteConfigUtils.fetchAndActivate {
            isActiveAds.value = RemoteConfigUtils.activeAds
            Log.d(tag, "ACTIVE_ADS => ${isActiveAds.value}")
            showUpdate.value = RemoteConfigUtils.showUpdate
            Log.d(tag, "SHOW_UPDATE => ${showUpdate.value}")
            urlUpdate.value = RemoteConfigUtils.urlUpdate
            Log.d(tag, "URL_UPDATE => ${urlUpdate.value}")
        }
    })

    // showDialog follows the loading flag, so true turns it on and false turns it off.
    LaunchedEffect(key1 = isLoading, block = {
        Log.d(tag, "EmailScreen: loadingState => $isLoading")
        showDialog.value = isLoading
    })

    // Runs on the first composition with false and does nothing. Only a change to true asks for a
    // new address, and a later change back to false does nothing.
    LaunchedEffect(key1 = emailExpire, block = {
        Log.d(tag, "EmailScreen: expireState => $emailExpire")
        if (emailExpire) model.createRandomEmail()
    })

    LaunchedEffect(key1 = randomEmailState, block = {
        Log.d(tag, "EmailScreen: randomEmailState => $randomEmailState")
        when (randomEmailState) {
            is NetworkResult.Success -> {
                // A finished request turns the button back on, and so does the error branch.
                isButtonEnable.value = true
                Log.d(tag, "EmailScreen: Success!")
                model.isError(false)
                // The address and token are stored only when the success carries data.
                randomEmailState?.data?.let { data ->
                    model.addEmail(data.email, data.token)
                }
            }

            is NetworkResult.Loading -> {
                // A request in progress clears any earlier error flag.
                model.isError(false)
                Log.d(tag, "EmailScreen: Loading!")
            }

            is NetworkResult.Error -> {
                isButtonEnable.value = true
                model.isError(true)
                Log.d(tag, "EmailScreen: Error!")
            }

            // This is the initial value before the first request is made.
            null -> {
                Log.d(tag, "EmailScreen: randomEmailState => null")
            }
        }
    })

    // Runs each time the screen enters composition, so the view model values are reloaded and the
    // local click count, interstitial flag and button state start fresh even when the view model
    // outlives the screen.
    DisposableEffect(key1 = Unit) {
        Log.d(tag, "EmailScreen: DisposableEffect")
        model.reloadValues()
        isClickedInterstitialVideo.value = false
        clickButtonCount.intValue = 0
        isButtonEnable.value = true
        // This must be the last expression, because its result is the dispose handler that
        // DisposableEffect needs.
        EmailScreenOnDispose(tag)
    }

    // The top bar gets an empty title. EmailScreenContent returns a function that takes the
    // Scaffold's padding.
    Scaffold(
        topBar = { TopAppBarMain(title = "", navHostController, Modifier) },
        content = { paddingValues ->
            EmailScreenContent(
                modifier,
                activity,
                model,
                activeEmail,
                hourExpire,
                isButtonEnable,
                isActiveAds,
                clickButtonCount,
                showDialog,
                isClickedInterstitialVideo,
                showDialogNewEmail,
                clipboard,
                context,
                tag,
                isError,
                showUpdate,
                urlUpdate
            )(paddingValues)
        }
    )
}

/**
 * The preview shows the dialog open with empty callbacks.
 */
@Preview(showBackground = true)
@Composable
fun EmailScreenPreView() {
    CustomEmailDialog(showDialog = true, onConfirmation = {}, onDismiss = {})
}
