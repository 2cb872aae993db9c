/*
 * Lists saved temporary emails as cards, each with a live expiry countdown and buttons to
 * reactivate or delete the address. HistoryScreen collects the view model's email flow and renders
 * one CardEmail per entry. Each card passes its remembered flags to CardEmailContent. When an
 * interstitial flag turns true, an ad is shown, and its close callback opens the matching
 * confirmation dialog. Confirming a dialog calls createEmail or deleteEmailQuery on
 * HistoryViewModel. The screen also fetches remote config once and keeps the ad and update values
 * in local state.
 */
package com.app.tempmail.disposablemail.presentation.screen.history

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.DisposableEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.app.tempmail.disposablemail.R
import com.app.tempmail.disposablemail.components.topbars.TopAppBarMain
import com.app.tempmail.disposablemail.data.model.Email
import com.app.tempmail.disposablemail.utils.RemoteConfigUtils
import com.example.sdkads.interstitial.InterstitialHelper
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Renders one history entry and owns the flags that link its buttons, the interstitial ads, the
 * progress dialog and the two confirmation dialogs.
 */
@Composable
fun CardEmail(
    email: Email,
    historyViewModel: HistoryViewModel,
    isActiveAds: Boolean,
    modifier: Modifier = Modifier
) {


    // The context and clipboard are handed to the card content, and the context also serves as the
    // Activity for ads.
    val lContext = LocalContext.current
    val lClipBoard = LocalClipboard.current

    // These holders are not delegated, so each one is read and written through .value. The content
    // and the effects below share the same objects, so a write in one place recomposes the other.
    var viewDialogDeleteEmailItem = remember { mutableStateOf(false) }
    var viewDialogReload = remember { mutableStateOf(false) }
    var viewDialogProgress = remember { mutableStateOf(false) }
    var viewInterstitialReload = remember { mutableStateOf(false) }
    var viewInterstitialDelete = remember { mutableStateOf(false) }


    // Date Expire (timer)
    var textDateExpireObserver by remember(email) { mutableStateOf(historyViewModel.expireState(email)) }
    // The remember is keyed on email, so a different email gets a fresh flow from expireState.
    // collectAsState with no initial value reads the flow's current value, which requires a
    // StateFlow.
    val textDateExpire = textDateExpireObserver.collectAsState()


    // UserMessagingPlatform
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(lContext)


    // All Ad
    var clickCount = remember { mutableIntStateOf(0) }
    // The safe cast gives null when the context is not an Activity, and then both ad blocks below
    // are skipped entirely.
    val activity = lContext as? Activity

    // Both start enabled and are set back to true in the ad close callbacks below.
    var isReloadButtonEnable = remember { mutableStateOf(true) }
    var isDeleteButtonEnable = remember { mutableStateOf(true) }



    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0x80FFFFFF)
        ),
        elevation = CardDefaults.cardElevation(0.dp),
        border = BorderStroke(1.dp, Color(0xFFE4E4E6))

    ) {

        // The object built by CardEmailContent from the card's state and flags becomes the
        // receiver, and its invoke() draws the card body inside the Card.
        with(CardEmailContent(
            email, textDateExpire, lClipBoard,
            lContext, isActiveAds,
            isReloadButtonEnable, clickCount, viewDialogProgress, viewInterstitialReload, viewDialogReload,
            isDeleteButtonEnable, viewInterstitialDelete, viewDialogDeleteEmailItem
        )) { invoke() }


    }

    // Both dialogs are always in the composition, and their flags decide whether they show.
    // Confirming hides the prompt first, then asks the view model to recreate this email.
    CustomDialog(
        Icons.Outlined.Refresh,
        "Reactivation",
        "Do you want to activate email?",
        viewDialogReload.value, {
            Log.d("TAG", "DialogReload: Aceptado!!!")
            viewDialogReload.value = false
            historyViewModel.createEmail(email)
        }, {
            Log.d("TAG", "DialogReload: Cancelado!!!")
            viewDialogReload.value = false
        })

    // Deletion is keyed by the address string email.email, not by the Email object.
    CustomDialog(
        Icons.Outlined.DeleteOutline,
        "Delete Record",
        "Do you want to delete the email?",
        viewDialogDeleteEmailItem.value, {
            Log.d("TAG", "DialogDeleteItem: Aceptado!!!")
            viewDialogDeleteEmailItem.value = false
            historyViewModel.deleteEmailQuery(email.email)
        }, {
            Log.d("TAG", "DialogDeleteItem: Cancelado!!!")
            viewDialogDeleteEmailItem.value = false
        })


    // AdInterstitial Delete & Reload
    if (viewInterstitialReload.value && activity != null) {
        // The ad is requested once each time this flag turns true, not on each recomposition.
        // The callback runs when the ad closes and clears the flag, the progress dialog and the
        // click gate before it opens the reactivation prompt, so the prompt only appears after
        // the ad.
        LaunchedEffect(activity) { InterstitialHelper.showAd(activity) {
            Log.d("TAG", "Ad closed. Proceeding...")

            Log.d("TAG", "HistoryScreen: AdmobInterstitial => $activity")


            isReloadButtonEnable.value = true
            viewInterstitialReload.value = false
            viewDialogProgress.value = false
            viewDialogReload.value = true

        } }

    }

    // This block follows the reload flow above but ends by opening the delete prompt instead of
    // the reactivation prompt.
    if (viewInterstitialDelete.value && activity != null) {
        LaunchedEffect(activity) { InterstitialHelper.showAd(activity) {
            Log.d("TAG", "Ad closed. Proceeding...")

            Log.d("TAG", "HistoryScreen: AdmobInterstitial => $activity")


            isDeleteButtonEnable.value = true
            viewInterstitialDelete.value = false
            viewDialogProgress.value = false
            viewDialogDeleteEmailItem.value = true

        } }

    }

    // The progress dialog blocks back presses and outside taps, so it closes through the ad
    // callbacks or its own dismiss request.
    DialogProgress(viewDialogProgress.value) {
        viewDialogProgress.value = false
    }


}

/**
 * Shows a confirmation dialog built by CustomDialogCardContent, which receives both callbacks. The
 * full-size Box is composed even when visible is false. An outside tap calls onDismiss, and the
 * back button does nothing.
 */
@Composable
fun CustomDialog(
    vector: ImageVector = Icons.Outlined.Warning,
    title: String,
    body: String,
    visible: Boolean,
    onConfirmation: () -> Unit, onDismiss: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()

    ) {

        if (visible) {


            Dialog(
                onDismissRequest = { onDismiss() },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = true
                )

            ) {
                CustomDialogCardContent(body, vector, title, onDismiss, onConfirmation)

            }

        }


    }
}


/**
 * Shows an empty dialog that neither back nor an outside tap can dismiss, so it acts as a modal
 * blocker while the flag stays true.
 */
@Composable
private fun DialogProgress(
    visible: Boolean,
    onDismiss: () -> Unit
) {
    if (visible) {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
        ) {
            Dialog(
                onDismissRequest = { onDismiss() },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )

            ) {

            }


        }
    }
}

/**
 * The model defaults to a Hilt-provided HistoryViewModel, so callers normally pass only the
 * modifier and navigation controller.
 */
@Composable
fun HistoryScreen(
    modifier: Modifier = Modifier,
    navHostController: NavHostController,
    model: HistoryViewModel = hiltViewModel()
) {


    // With emptyList as the initial value, the "No emails" text shows until the flow emits its
    // first list.
    val historyState by model.getAllEmailsFlow.collectAsState(initial = emptyList())
    val lazyListState: LazyListState = rememberLazyListState()


    var activeAdsObserver by remember { mutableStateOf(false) }
    var showUpdateObserver by remember { mutableStateOf(false) }
    var urlUpdateObserver by remember { mutableStateOf("") }

    val lContext = LocalContext.current


    // UserMessagingPlatform
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(lContext)


    // Remote Config
    LaunchedEffect(Unit) {

        // LaunchedEffect(Unit) runs once each time the screen enters composition. The callback
        // copies the fetched values into state, which triggers a recomposition.
        RemoteConfigUtils.fetchAndActivate {

            // ACTIVE_ADS
            activeAdsObserver = RemoteConfigUtils.activeAds
            Log.d("HistoryScreen", "ACTIVE_ADS => $activeAdsObserver")

            // SHOW_UPDATE
            showUpdateObserver = RemoteConfigUtils.showUpdate
            Log.d("HistoryScreen", "SHOW_UPDATE => $showUpdateObserver")

            // URL_UPDATE
            urlUpdateObserver = RemoteConfigUtils.urlUpdate
            Log.d("HistoryScreen", "URL_UPDATE => $urlUpdateObserver")


        }


    }

    // The effect only logs on entry, and its onDispose does nothing.
    DisposableEffect(Unit) {
        Log.d("HistoryScreen", "HistoryScreen: DisposableEffect")

        onDispose {


        }

    }


    // The Column applies only the Scaffold's top padding, passes zero insets to
    // consumeWindowInsets, and then adds system bar padding.
    Scaffold(
        topBar = { TopAppBarMain("", navHostController, Modifier) }) { innerPadding ->


        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    start = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                )
                .consumeWindowInsets(WindowInsets(0.dp))
                .systemBarsPadding()
        ) {


            // weight(1f) lets the list take the space left in the Column, so the empty-state Box
            // below gets only what remains.
            LazyColumn(
                modifier = modifier
                    .weight(1f)
                    .fillMaxSize(),
                state = lazyListState

            ) {
                // Each card gets the shared view model and false for isActiveAds, whatever value
                // remote config returned.
                itemsIndexed(items = historyState) { index, email ->

                    CardEmail(email, model, false)

                }
                // A trailing spacer adds a small gap after the last card.
                item { Spacer(modifier.height(4.dp)) }


            }

            // This shows only while the collected list is empty, including before the first
            // emission.
            if (historyState.isEmpty()) {

                Box(
                    modifier = modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center

                ) {
                    Text(
                        text = "No emails", style = MaterialTheme.typography.titleSmall.copy(
                            color = Color(0xFFBBC7D5),
                            fontFamily = FontFamily(Font(R.font.roboto_bold))
                        )
                    )

                }


            }


        }


    }
}

/**
 * An empty preview that renders nothing.
 */
@Composable
@Preview(showSystemUi = true)
fun HistoryScreenPreView() {
}
