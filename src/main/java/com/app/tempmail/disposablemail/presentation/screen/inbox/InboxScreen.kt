/*
 * Shows the temporary mailbox's inbox. CardInbox draws one tappable card per message and opens the
 * message destination when tapped. InboxScreen reads the active email, the expiry text, the
 * message list and the loading flag from three Hilt view models. It also fetches remote config
 * once to fill the ads and update flags. It keeps its own copy of the message list and hands all
 * of this to InboxScreenContent inside a Scaffold whose top bar is TopAppBarMain.
 */
package com.app.tempmail.disposablemail.presentation.screen.inbox

import android.content.Intent
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AttachEmail
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.app.tempmail.disposablemail.components.topbars.TopAppBarMain
import com.app.tempmail.disposablemail.data.network.model.response.EmailMessagesResponse
import com.app.tempmail.disposablemail.navigation.Destinations
import com.app.tempmail.disposablemail.presentation.screen.email.EmailViewModel
import com.app.tempmail.disposablemail.presentation.screen.main.MainViewModel
import com.app.tempmail.disposablemail.utils.RemoteConfigUtils
import com.app.tempmail.disposablemail.utils.Utils
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Renders one message as a flat bordered card with three single-line rows: the subject with an
 * attachment-aware icon, the sender, and the formatted creation date. Tapping the card navigates
 * to Destinations.Message, which carries the whole EmailMessagesResponse rather than an id. The
 * card accepts only the first tap, because the click flag is cleared before navigating and nothing
 * here sets it back. Empty subject, sender or date strings are shown as "-" so every row keeps its
 * height.
 */
@Composable
fun CardInbox(
    message: EmailMessagesResponse,
    navHostController: NavHostController,
    modifier: Modifier = Modifier
) {
    // Remembered per card instance, so it resets only if this card leaves and re-enters
    // composition.
    val isClickEnabled = remember { mutableStateOf(true) }
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clickable(isClickEnabled.value) {
                // Cleared before navigate so a quick double tap cannot push the message
                // destination twice.
                isClickEnabled.value = false
                // Any exception from navigate is logged and swallowed, so a failed navigation does
                // not crash the list.
                try {
                    navHostController.navigate(Destinations.Message(message))
                } catch (e: Exception) {
                    Log.d("TAG", "CardInbox: Exception ${e.message}")
                }
            },
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0x80FFFFFF),
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        ),
        border = BorderStroke(1.dp, Color(0xFFE4E4E6)),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The three rows are stacked top to bottom, with 6 dp spacers between them.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The icon is Email when the attachments list is empty and AttachEmail when it
                    // has at least one entry.
                    Icon(
                        imageVector = if (message.attachments.isEmpty()) {
                            Icons.Outlined.Email
                        } else {
                            Icons.Outlined.AttachEmail
                        },
                        contentDescription = "Attach Icon",
                        modifier = Modifier,
                        tint = Color(0xFF8B5CF6),
                    )
                    Spacer(modifier = modifier.size(ButtonDefaults.IconSpacing))
                    // maxLines 1 with an ellipsis keeps each card the same height however long the
                    // subject is.
                    Text(
                        text = message.subject.ifEmpty { "-" },
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.secondary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = "From:",
                        modifier = Modifier,
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.secondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = modifier.size(ButtonDefaults.IconSpacing))
                    // An empty sender string falls back to "-", the same as the subject.
                    Text(
                        text = message.from.ifEmpty { "-" },
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.secondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = "Created at:",
                        modifier = Modifier,
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.secondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = modifier.size(ButtonDefaults.IconSpacing))
                    // Utils.formatDate is only called for a non-empty createdAt; an empty value
                    // shows "-" without reaching the formatter.
                    Text(
                        text = if (message.createdAt.isNotEmpty()) {
                            Utils.formatDate(message.createdAt)
                        } else "-",
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.secondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/**
 * Wires the view models, remote config and consent information into a Scaffold. Its content lambda
 * calls InboxScreenContent and then invokes the value it returns with the Scaffold's innerPadding.
 * The message list goes through a local mutable state that a LaunchedEffect keeps in sync with the
 * view model flow. The remote-config flags start as false or empty and change only when the fetch
 * callback runs.
 */
@Composable
fun InboxScreen(
    modifier: Modifier = Modifier,
    navHostController: NavHostController,
    emailViewModel: EmailViewModel = hiltViewModel(),
    inboxViewModel: InboxViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(),
) {
    // Starts as null until activeEmailFlow emits, so the content receives null on the first
    // frames.
    val activeEmailState = emailViewModel.activeEmailFlow.collectAsState(null)
    // "Loading..." is displayed until hourExpireFlow produces its first value.
    val hourExpireState = emailViewModel.hourExpireFlow.collectAsState("Loading...")
    val messageListState = mainViewModel.listMessage.collectAsState(emptyList())
    // Called with no initial value, which is only possible because isLoading is a StateFlow
    // holding a current value.
    val isLoadingState = mainViewModel.isLoading.collectAsState()
    // Local copy of the list that InboxScreenContent receives; it is written only by the effect
    // keyed on messageListState below.
    val messageList = remember { mutableStateOf<List<EmailMessagesResponse>>(emptyList()) }
    // Remembered here so the list scroll position survives recompositions of the content.
    val messageListScroll = rememberLazyListState()

    val context = LocalContext.current
    val clipboardManager = LocalClipboard.current

    // Stays false until the remote-config callback assigns RemoteConfigUtils.activeAds.
    val isActiveAds = remember { mutableStateOf(false) }
    // Stays false until the remote-config callback assigns RemoteConfigUtils.showUpdate.
    val isShowUpdate = remember { mutableStateOf(false) }
    // Stays empty until the callback copies RemoteConfigUtils.urlUpdate into it.
    val urlUpdate = remember { mutableStateOf("") }

    // Not wrapped in remember, so getConsentInformation is called again on every recomposition of
    // InboxScreen.
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    // Keyed on Unit, so the fetch runs once each time InboxScreen enters composition, not on
    // recompositions. Its callback writes into remembered states, which triggers a recomposition
    // with the new flags.
    LaunchedEffect(Unit) {
        RemoteConfigUtils.fetchAndActivate(
            callback = {
                isActiveAds.value = RemoteConfigUtils.activeAds
                Log.d("InboxScreen", "ACTIVE_ADS => ${isActiveAds.value}")
                isShowUpdate.value = RemoteConfigUtils.showUpdate
                Log.d("InboxScreen", "SHOW_UPDATE => ${isShowUpdate.value}")
                urlUpdate.value = RemoteConfigUtils.urlUpdate
                Log.d("InboxScreen", "URL_UPDATE => ${urlUpdate.value}")
            }
        )
    }

    // Relaunches whenever the collected list value changes. Effects run after composition, so
    // messageList lags the flow by one frame. For example, a new list of 3 messages first renders
    // with the old list, then with the 3 messages once this effect copies them.
    LaunchedEffect(messageListState.value) {
        messageList.value = messageListState.value
    }

    // The top bar gets an empty title string. The content lambda passes thirteen arguments in the
    // order InboxScreenContent declares them.
    Scaffold(
        topBar = {
            TopAppBarMain(
                "",
                navHostController,
                Modifier
            )
        },
        content = { innerPadding ->
            InboxScreenContent(
                modifier,
                messageListScroll,
                consentInformation,
                activeEmailState,
                navHostController,
                clipboardManager,
                context,
                hourExpireState,
                isLoadingState,
                isActiveAds,
                messageList,
                isShowUpdate,
                urlUpdate
            )(innerPadding)
        })
}

@Composable
fun InboxScreenPreView() {
}
