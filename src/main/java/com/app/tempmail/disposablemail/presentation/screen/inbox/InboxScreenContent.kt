/*
 * Draws the inbox screen: two decorative cloud images pinned to the top and bottom edges, with a
 * column over them holding the active address, its expiry text, a loading bar and a scrolling list
 * of received messages. A single class carries every state holder, controller and service the
 * screen reads and renders them when it is invoked with padding values. Because the values are
 * read through State and MutableState inside composition, changing any of them recomposes the
 * affected parts. The update dialog is composed after the layout, passing along the current flag
 * and link.
 */
package com.app.tempmail.disposablemail.presentation.screen.inbox

import android.content.ClipData
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.app.tempmail.disposablemail.R
import com.app.tempmail.disposablemail.components.dialogs.UpdateDialog
import com.app.tempmail.disposablemail.data.model.Email
import com.app.tempmail.disposablemail.data.network.model.response.EmailMessagesResponse
import com.app.tempmail.disposablemail.navigation.Destinations
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation

/**
 * Implements the composable function type taking PaddingValues, so an instance can be handed over
 * wherever such a content lambda is expected. The screen's data comes in through the constructor
 * as state holders rather than plain values, so each recomposition reads their latest contents.
 */
internal class InboxScreenContent(
    private val modifier: Modifier,
    private val lazyListState: LazyListState,
    private val consentInformation: ConsentInformation,
    private val activeEmailState: State<Email?>,
    private val navHostController: NavHostController,
    private val clipboardManager: Clipboard,
    private val context: Context,
    private val expireHourState: State<String>,
    private val isLoading: State<Boolean>,
    private val isActiveAds: MutableState<Boolean>,
    private val messageList: MutableState<List<EmailMessagesResponse>>,
    private val showUpdate : MutableState<Boolean>,
    private val urlUpdate : MutableState<String>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Applies the incoming padding once on the outer container, so the clouds and the content
        // both stay inside the padded area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = innerPadding)
        ) {
            Box(modifier = Modifier.align(Alignment.TopCenter), contentAlignment = Alignment.TopCenter) {
                Image(
                    painter = painterResource(R.drawable.cloud_top),
                    contentDescription = "Claud Top",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
            Box(modifier = Modifier.align(Alignment.BottomCenter), contentAlignment = Alignment.BottomCenter) {
                Image(
                    painter = painterResource(R.drawable.cloud_down),
                    contentDescription = "Cloud Down",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
            // Only this box uses the caller's modifier; the cloud boxes above start from a fresh
            // Modifier and so ignore it.
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(12.dp))

                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                        // While no active address exists, the fixed literal is drawn in its place.
                        Text(
                            text = activeEmailState.value?.email ?: "email@domail.com",
                            style = TextStyle(
                                color = Color(0xFF727272),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            )
                        )
                        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
                        Icon(
                            imageVector = Icons.Outlined.ContentCopy,
                            contentDescription = "Copy Email Icon",
                            modifier = Modifier.clickable {
                                // A null active address copies an empty string, and the toast
                                // below is still shown. AnnotatedString is a CharSequence, so it
                                // can be passed straight to newPlainText.
                                val clipboardData = ClipData.newPlainText("My Email", AnnotatedString(activeEmailState.value?.email ?: ""))
                                // Writes through the platform clipboard that the Compose Clipboard
                                // wraps, replacing whatever primary clip was there.
                                clipboardManager.nativeClipboard.setPrimaryClip(clipboardData)
                                Toast.makeText(context, "Copied Email", Toast.LENGTH_SHORT).show()
                            },
                            tint = Color(0xFF8B5CF6)
                        )
                    }

                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = "Expires in ${expireHourState.value}",
                        modifier = Modifier,
                        style = TextStyle(color = Color(0xFF727272), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    )

                    Spacer(modifier = Modifier.height(12.dp))
                    // The else branch adds a 4.dp spacer, the default Material3 linear indicator
                    // height, so the content below stays in place when loading starts or stops.
                    if (isLoading.value) {
                        LinearProgressIndicator(color = Color(0xFFD9D9D9), trackColor = Color(0xFF8B5CF6))
                    } else {
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    Spacer(modifier = Modifier.height(12.dp))

                    // The scroll position lives in the passed-in LazyListState, so it is owned by
                    // the caller rather than by this composable.
                    LazyColumn(
                        state = lazyListState,
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The ad row is added only when the app-side flag is on and the consent
                        // information reports that ads may be requested; if either is false the
                        // list starts with the messages.
                        if (isActiveAds.value && consentInformation.canRequestAds()) {
                            // The factory builds and loads the AdView when the item's view is
                            // first created. onRelease destroys it when the view leaves
                            // composition, so each view made by the factory is released through
                            // destroy.
                            item { AndroidView(factory = {
                                AdView(it).apply {
                                    setAdSize(AdSize.MEDIUM_RECTANGLE)
                                    adUnitId = it.getString(R.string.banner_item_inbox)
                                    loadAd(AdRequest.Builder().build())
                                }
                            }, onRelease = { it.destroy() }) }
                        }

                        // The active email is read into a local variable so the null check and the
                        // later use see the same value in this composition.
                        val activeEmail = activeEmailState.value
                        // Messages are listed only while an active address exists; with a null
                        // address the list stays empty even if messageList holds entries.
                        if (activeEmail != null) {
                            // The list is reversed on every recomposition, so the last received
                            // entry is shown first; for example [a, b, c] is displayed as c, b, a.
                            val emailMessagesDataReversed =
                                messageList.value.reversed()
                            items(emailMessagesDataReversed) { item ->
                                Column {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .clickable {
                                                // The tapped message is passed inside the navigation
                                                // destination itself, so the message screen gets the
                                                // whole object instead of looking it up by id.
                                                navHostController.navigate(Destinations.Message(item))
                                            }
                                    ) {
                                        CardInbox(
                                            message = item,
                                            navHostController = navHostController
                                        )
                                    }
                                    // The 22.dp spacer gives the gap between cards because the
                                    // LazyColumn sets no item spacing of its own.
                                    Spacer(modifier = Modifier.height(22.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
        // Placed after the layout so it is composed on every pass; the update flag and link are
        // read here, and any showing or hiding follows from what is passed in.
        UpdateDialog(showUpdate = showUpdate.value, url = urlUpdate.value)
    }
}
