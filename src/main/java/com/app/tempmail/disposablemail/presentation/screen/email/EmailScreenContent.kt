/*
 * Lays out the email screen as a callable object: cloud images pinned to the top and bottom, and
 * over them a centered, scrollable column. The column holds a translucent card with the email
 * content, an optional native ad, an error line and three dialogs. All screen state arrives
 * through the constructor as state holders owned by the caller, so this code reads and writes the
 * caller's flags and keeps none of its own. The flags form a chain: setting
 * isClickedInterstitialVideo shows an interstitial ad. Closing the ad re-enables the button, hides
 * the progress dialog and opens the new-email dialog, whose accept path asks the view model for a
 * random email.
 */
package com.app.tempmail.disposablemail.presentation.screen.email

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tempmail.disposablemail.R
import com.app.tempmail.disposablemail.components.dialogs.UpdateDialog
import com.app.tempmail.disposablemail.data.model.Email
import com.example.sdkads.interstitial.InterstitialHelper
import com.example.sdkads.nativead.NativeAdSize
import com.example.sdkads.nativead.NativeAdViewCompose
import androidx.compose.ui.platform.Clipboard

/**
 * Only references are stored here, so writing to any MutableState field recomposes every place the
 * caller reads that same holder. The activity may be null, and a null activity suppresses the
 * interstitial.
 */
internal class EmailScreenContent(
    private val modifier: Modifier,
    private val activity: Activity?,
    private val emailViewModel: EmailViewModel,
    private val activeEmailState: State<Email?>,
    private val expireHourState: State<String>,
    private val isButtonEnable: MutableState<Boolean>,
    private val isActiveAds: MutableState<Boolean>,
    private val clickButtonCount: MutableIntState,
    private val showDialog: MutableState<Boolean>,
    private val isClickedInterstitialVideo: MutableState<Boolean>,
    private val showDialogNewEmail: MutableState<Boolean>,
    private val clipboardManager: Clipboard,
    private val context: Context,
    private val tag: String,
    private val showErrorMessage: State<Boolean>,
    private val showUpdate: MutableState<Boolean>,
    private val urlUpdate: MutableState<String>
) {
    /**
     * Because invoke is an operator, callers write EmailScreenContent(...)(padding) inside their
     * own composable. The padding applies to the outer box, so both cloud images also sit inside
     * it.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // A Box draws its children in order, so the two cloud images are drawn first and the
        // content box, added last, is drawn over them.
        Box(
            Modifier.fillMaxSize().padding(paddingValues)
        ) {
            Box(modifier = Modifier.align(Alignment.TopCenter),
                contentAlignment = Alignment.TopCenter) {
                Image(painter = painterResource(R.drawable.cloud_top),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth)
            }

            Box(modifier = Modifier.align(Alignment.BottomCenter),
                contentAlignment = Alignment.BottomCenter) {
                Image(painter = painterResource(R.drawable.cloud_down),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth)
            }

            // Only this layer gets the caller's modifier; the cloud layers use fresh modifiers.
            Box(
                modifier = modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {

                // The column is only as tall as its content, so the surrounding box centers short
                // content vertically, and content taller than the box scrolls. rememberScrollState
                // keeps the scroll position across recompositions.
                Column(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp,
                            vertical = 0.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally


                    ) {
                    // Color(0x80FFFFFF) is ARGB white with alpha 0x80, which is 128 of 255, so the
                    // clouds show faintly through the card.
                    Card(
                        modifier = Modifier.padding(16.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = CardDefaults.cardColors(containerColor = Color(0x80FFFFFF)),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                        border = BorderStroke(1.dp, Color(0xFFE4E4E6))) {
                        // The column content is built and then invoked with the card's ColumnScope
                        // (this), so its children stack inside the card. It receives the same
                        // shared holders, so any writes it makes to them are seen by the checks
                        // below.
                        EmailScreenColumnContent(activeEmailState,
                            expireHourState,
                            isButtonEnable,
                            isActiveAds,
                            clickButtonCount,
                            showDialog,
                            isClickedInterstitialVideo,
                            showDialogNewEmail,
                            clipboardManager,
                            context
                            )(this)
}

                    // The ad is requested once each time the flag is set while an Activity exists.
                    // With a null activity the flag stays set and nothing is shown.
                    if (isClickedInterstitialVideo.value && activity != null) {

                        // Keyed on activity, so the same lambda survives recompositions. Clearing
                        // the flag removes this branch from composition on the next pass. The
                        // progress dialog is hidden before the new-email dialog opens, so the ad
                        // sits between the two.
                        val onAdClosed = remember(activity) {
                            {
                                Log.d("TAG", "Ad closed. Proceeding...")
                                Log.d(tag, "EmailScreen: AdmobInterstitial => $activity")
                                isButtonEnable.value = true
                                isClickedInterstitialVideo.value = false
                                showDialog.value = false
                                showDialogNewEmail.value = true
                            }
                        }

                        // The effect starts when this branch enters composition and does not
                        // restart on later recompositions while the flag stays true. A new launch
                        // happens only if the activity changes, or if the flag is cleared and set
                        // again.
                        LaunchedEffect(activity) { InterstitialHelper.showAd(activity, onAdClosed) }
                    }

                    // When set, a medium native ad appears below the card.
                    if (isActiveAds.value) {
                        NativeAdViewCompose(nativeAdSize = NativeAdSize.MEDIUM)

                    }
                    // The caller owns this flag, and it is read-only here; the spacer keeps 16 dp
                    // between the message and what sits above it.
                    if (showErrorMessage.value) {
                        Spacer(modifier = Modifier.size(16.dp))
                        Text(
                            text = "The email could not be created. Please check your connection and try again.",
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.error,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = FontFamily.Monospace
                            )
                        )
                    }

                    // Dismissing touches only showDialog and leaves the ad and new-email flags as
                    // they are.
                    val onDismissRequest = remember {
                        { showDialog.value = false }
                    }

                    // The dialog gets the flag's current value rather than the holder, so it can
                    // only report dismissal through the callback.
                    DialogProgress(
                        showDialog.value,
                        onDismissRequest
                    )

                    // The dialog is closed before the view model call, so it is already hidden
                    // when createRandomEmail runs.
                    val onAccept = remember(emailViewModel) {
                        {
                            Log.d(tag, "DialogNewEmail: Aceptado!!!")
                            showDialogNewEmail.value = false
                            emailViewModel.createRandomEmail()
                        }
                    }

                    // Cancelling only closes the dialog and creates no email.
                    val onCancel = remember {
                        {
                            Log.d(tag, "DialogNewEmail: Cancelado!!!")
                            showDialogNewEmail.value = false
                        }
                    }
                    // Its visibility comes from showDialogNewEmail, which the ad close callback
                    // above sets to true.
                    CustomEmailDialog(showDialogNewEmail.value,
                        onConfirmation = onAccept,
                        onDismiss = onCancel)
                    // Only the current values are passed in, and no dismissal callback is given
                    // here.
                    UpdateDialog(
                        showUpdate.value,
                        urlUpdate.value,
                    )
                }
            }



        }
    }
}
