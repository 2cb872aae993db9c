/*
 * Draws the body of the email card: an expiry line with a refresh icon, then either the active
 * address with a copy button or, when no address exists, a large "new" icon. It reads the active
 * email and expiry text, and writes only flags that the caller owns: button enablement, a click
 * counter and three dialog or ad flags. Both refresh handlers branch the same way. With ads
 * active, they disable the button, count the click and raise the ad dialog and interstitial flags.
 * Otherwise, they raise only the new-email dialog flag. Copying puts the address on the system
 * clipboard and confirms with a toast.
 */
package com.app.tempmail.disposablemail.presentation.screen.email

import android.content.ClipData
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tempmail.disposablemail.R
import com.app.tempmail.disposablemail.data.model.Email

/**
 * Implements a composable ColumnScope function type, so an instance can be passed wherever column
 * content is expected. Every state holder comes from the caller and is shared by reference, so
 * writes made here recompose whichever screen code reads them.
 */
internal class EmailScreenColumnContent(
    private val activeEmailState: State<Email?>,
    private val expireHourState: State<String?>,
    private val isButtonEnable: MutableState<Boolean>,
    private val isActiveAds: MutableState<Boolean>,
    private val clickButtonCount: MutableIntState,
    private val showDialog: MutableState<Boolean>,
    private val isClickedInterstitialVideo: MutableState<Boolean>,
    private val showDialogNewEmail: MutableState<Boolean>,
    private val clipboardManager: Clipboard,
    private val context: Context
) : @Composable (ColumnScope) -> Unit {
    /**
     * The passed scope is not used; layout starts from a fresh Column that fills the width with
     * 12dp padding.
     */
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //Expire Time
            Box(
                modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
            ) {
                // Shows "00:00:00" in two cases: when no email is active, and when an email exists
                // but the expiry string is null. For example, an active email with "01:59:30"
                // renders "Expires in 01:59:30". With no email, zeroes show even if an expiry
                // string is present.
                Text(
                    "Expires in ${activeEmailState.value?.let { expireHourState.value ?: "00:00:00" } ?: "00:00:00"}",
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = Color(0xFF727272),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

                // Remembered with no keys, so one lambda lives across recompositions. It still
                // reads every .value at click time, so it acts on current state.
                val refreshButtonOnClickAction = remember {
                    {
                        if (isActiveAds.value) {
                            // After this, clickable(enabled = ...) ignores further taps on both
                            // refresh icons until other code sets the flag back to true.
                            isButtonEnable.value = false
                            // Counts only taps on the ad path. For example, a third such tap
                            // leaves the counter at 3.
                            clickButtonCount.intValue++
                            showDialog.value = true
                            isClickedInterstitialVideo.value = true
                        } else {
                            // On this path the button stays enabled and the counter is unchanged,
                            // so repeated taps just keep raising the dialog flag.
                            showDialogNewEmail.value = true
                        }
                    }
                }

                // Aligned to the centre-end of the full-width Box, so it sits at the right edge
                // beside the centred expiry text.
                Icon(
                    imageVector = Icons.Outlined.Refresh,
                    contentDescription = "Refresh Icon",
                    modifier = Modifier
                        .padding(8.dp)
                        .size(30.dp)
                        .align(Alignment.CenterEnd)
                        .clickable(
                            enabled = isButtonEnable.value,
                            onClick = refreshButtonOnClickAction
                        ),
                    tint = Color(0xFF8B5CF6)
                )
            }

            // Email Icon
            Icon(
                imageVector = Icons.Outlined.Email,
                contentDescription = "Email Icon",
                modifier = Modifier.size(60.dp),
                tint = Color(0xFF8B5CF6)
            )

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // The let block ends in a Text call that returns Unit, which is non-null, so the
                // run branch executes only when no email is active.
                activeEmailState.value?.let { activeEmail ->

                    val copyEmailOnClickAction = remember(activeEmail, clipboardManager, context) {
                        {
                            // The remember above is keyed on the email, clipboard and context, so
                            // switching addresses rebuilds this lambda and it copies the current
                            // address. The AnnotatedString is accepted here because it is a
                            // CharSequence.
                            val clip = ClipData.newPlainText(
                                "My Email",
                                AnnotatedString(activeEmail.email)
                            )
                            // Writes through the platform ClipboardManager and replaces whatever
                            // the clipboard held before.
                            clipboardManager.nativeClipboard.setPrimaryClip(clip)
                            // Short toast confirming the copy; it shows after every tap, even if
                            // the same address is copied again.
                            Toast.makeText(
                                context,
                                "Copied Email",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    Icon(
                        imageVector = Icons.Outlined.ContentCopy,
                        contentDescription = "Copy Email Icon",
                        modifier = Modifier
                            .size(25.dp)
                            .clickable(
                                onClick = copyEmailOnClickAction
                            ),
                        tint = Color(0xFF8B5CF6)
                    )

                    // Standard icon-to-label gap between the copy icon and the address text.
                    Spacer(Modifier.size(ButtonDefaults.IconSpacing))

                    // Email address
                    Text(
                        text = activeEmail.email,
                        modifier = Modifier.padding(vertical = 15.dp, horizontal = 0.dp),
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.secondary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )

                } ?: run {
                    // Duplicates the expiry-row handler in its own remember slot for this branch;
                    // any change to the ad or dialog logic must be made in both places.
                    val refreshButtonOnClickAction = remember {
                        {
                            if (isActiveAds.value) {
                                isButtonEnable.value = false
                                clickButtonCount.intValue++
                                showDialog.value = true
                                isClickedInterstitialVideo.value = true
                            } else {
                                showDialogNewEmail.value = true
                            }
                        }
                    }

                    // Uses a drawable resource at 60dp as the only call to action when no address
                    // exists. It shares the enable flag with the top refresh icon, and its null
                    // description leaves it without an accessibility label.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_new),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(8.dp)
                            .size(60.dp)
                            .clickable(
                                enabled = isButtonEnable.value,
                                onClick = refreshButtonOnClickAction
                            ),
                        tint = Color(0xFF8B5CF6)

                    )
                }
            }
        }
    }
}
