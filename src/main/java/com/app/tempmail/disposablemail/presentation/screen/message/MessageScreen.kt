/*
 * Shows one received email: a translucent scrolling card with sender, subject, date, recipient, a
 * copy button, the HTML body in a WebView and tappable attachment links. On entry a remote-config
 * fetch runs. Its callback stores the ad flag and the update-dialog state. When ads are active and
 * consent allows, it also raises a progress dialog and a flag that starts an interstitial request.
 * showDialog and isClickedInterstitialReload are shared by that callback, the ad effect and
 * DialogProgress, and the ad-closed callback clears both. The copy button puts the plain-text
 * summary from textToCopy on the clipboard.
 */
package com.app.tempmail.disposablemail.presentation.screen.message

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import com.app.tempmail.disposablemail.R
import com.app.tempmail.disposablemail.components.dialogs.UpdateDialog
import com.app.tempmail.disposablemail.components.topbars.TopAppBarScreen
import com.app.tempmail.disposablemail.data.model.Attachment
import com.app.tempmail.disposablemail.data.network.model.response.EmailMessagesResponse
import com.app.tempmail.disposablemail.utils.RemoteConfigUtils
import com.app.tempmail.disposablemail.utils.Utils
import com.example.sdkads.interstitial.InterstitialHelper
import com.google.android.ump.UserMessagingPlatform
import dev.jeziellago.compose.markdowntext.MarkdownText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the message held in data. navHostController and modifier are both handed only to the top
 * bar, so modifier does not style the screen root.
 */
@Composable
fun MessageScreen(
    modifier: Modifier = Modifier,
    navHostController: NavHostController,
    data: EmailMessagesResponse
) {
    // remember has no key, so the screen keeps the first message it was given even if a later
    // recomposition passes a different data.
    var dataObject by remember { mutableStateOf(data) }
    val clipboard = LocalClipboard.current
    val context = LocalContext.current

    // These three values start with ads off and the update dialog hidden. They change only inside
    // the remote-config callback below.
    var isActiveAds by remember { mutableStateOf(false) }
    var showUpdate by remember { mutableStateOf(false) }
    var urlUpdate by remember { mutableStateOf("") }
    // Read again on every recomposition. canRequestAds on it gates both the interstitial requested
    // on entry and the one shown on copy.
    val consentInformation = UserMessagingPlatform.getConsentInformation(context)
    var showDialog by remember { mutableStateOf(false) }
    // Drives the interstitial effect near the end of the layout: true adds the LaunchedEffect that
    // requests an ad, and false removes it.
    var isClickedInterstitialReload by remember { mutableStateOf(false) }
    var clickButtonCount by remember { mutableIntStateOf(0) }
    // Null when the context is not an Activity. In that case the entry interstitial block is
    // skipped.
    val activity = context as? Activity

    // Keyed on Unit, so the fetch starts once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        // "Ads" block ====================================
        RemoteConfigUtils.fetchAndActivate {
            isActiveAds = RemoteConfigUtils.activeAds
            // Both checks must pass. For example, activeAds true with canRequestAds false gives no
            // progress dialog and no ad request.
            if (isActiveAds && consentInformation.canRequestAds()) {
                clickButtonCount++
                showDialog = true
                // Set together with showDialog, so the progress dialog covers the screen while the
                // effect below requests the ad.
                isClickedInterstitialReload = true
            }
            Log.d("MessageScreen", "ACTIVE_ADS => $isActiveAds")

            showUpdate = RemoteConfigUtils.showUpdate
            Log.d("MessageScreen", "SHOW_UPDATE => $showUpdate")

            urlUpdate = RemoteConfigUtils.urlUpdate
            Log.d("MessageScreen", "URL_UPDATE => $urlUpdate")
        }
    }


    // The setup runs once per entry into composition and resets the ad flag and the tap counter.
    // onDispose only logs and restores nothing.
    DisposableEffect(Unit) {
        // Called when MessageScreen is displayed.
        Log.d("MessageScreen", "MessageScreen: DisposableEffect")
        isClickedInterstitialReload = false
        clickButtonCount = 0

        onDispose {
            // Called when MessageScreen is removed from composition (e.g., destroyed).
            Log.d("MessageScreen", "MessageScreen is being disposed.")
        }
    }



    Scaffold(
        topBar = {
            TopAppBarScreen("", navHostController, modifier)
        },
    ) {


        // The dialog blocks back presses and outside taps. Once it is visible, setting showDialog
        // false is what hides it, as the ad-closed callback does.
        DialogProgress(
            visible = showDialog,
            onDismiss = { showDialog = false }
        )

        // Children of a Box draw in order, so the two cloud images sit under the card that is
        // declared after them.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
        ) {
            Box(
                modifier = Modifier.align(Alignment.TopCenter),
                contentAlignment = Alignment.TopCenter
            ) { // Background image of the screen
                Image(
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                    painter = painterResource(id = R.drawable.cloud_top),
                    contentDescription = "Cloud Top"
                ) // Background image of the screen
            }
            Box(
                modifier = Modifier.align(Alignment.BottomCenter),
                contentAlignment = Alignment.BottomCenter
            ) { // Background image of the screen
                Image(
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                    painter = painterResource(id = R.drawable.cloud_down),
                    contentDescription = "Cloud Down"
                ) // Background image of the screen
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
            ) {
                val shape = RoundedCornerShape(10.dp)
                val elevation = CardDefaults.cardElevation(
                    defaultElevation = 0.dp
                )
                // Half-transparent white lets the cloud images show through the card.
                val colors = CardDefaults.cardColors(
                    containerColor = Color(0x80FFFFFF)
                )
                val border = BorderStroke(1.dp, Color(0xFFE4E4E6))
                // verticalScroll on the card scrolls the header, the WebView body and the
                // attachments together as one column.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                        .verticalScroll(rememberScrollState()),
                    shape = shape,
                    colors = colors,
                    elevation = elevation,
                    border = border
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(14.dp),
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            val item = dataObject
                            // An empty sender shows "-". A 40-character sender is cut to its first
                            // 31 characters plus "...", 34 characters in all.
                            val stringFrom = buildAnnotatedString {
                                if (item.from.isNotEmpty()) {
                                    var from = item.from
                                    if (from.length > 31) {
                                        from = from.substring(0, 31) + "..."
                                    }
                                    pushStyle(SpanStyle(color = Color(0xFF000000)))
                                    append(from)
                                    pop()
                                } else {
                                    pushStyle(SpanStyle(color = Color(0xFF000000)))
                                    append("-")
                                    pop()
                                }
                            }

                            Text(
                                text = "From: ",
                                style = TextStyle(
                                    color = Color(0xFF000000),
                                    fontSize = 14.sp,
                                )
                            )
                            Text(
                                text = stringFrom,
                                modifier = Modifier,
                                style = TextStyle(
                                    color = Color(0xFF000000),
                                    fontSize = 14.sp
                                )
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        // No space follows the colon: subject "Hello" shows "Subject:Hello", and
                        // an empty subject shows "Subject:-".
                        Text(
                            text = "Subject:" + dataObject.subject.ifEmpty { "-" },
                            modifier = Modifier
                                .padding(0.dp, 0.dp, 0.dp, 8.dp),
                            style = TextStyle(
                                color = Color(0xFF000000),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                        Row(
                            modifier = Modifier
                                .padding(0.dp, 0.dp, 0.dp, 8.dp)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // " UTC" is always appended. An empty createdAt shows "Date: - UTC",
                            // and any other value goes through Utils.formatDate first.
                            Text(
                                text = "Date: ${if (dataObject.createdAt.isEmpty()) "-" else Utils.formatDate(dataObject.createdAt)} UTC",
                                style = TextStyle(
                                    color = Color(0xFF000000),
                                    fontSize = 14.sp
                                )
                            )
                            // Built during composition, so a tap copies the summary as it stood at
                            // the last recomposition.
                            val contentCopy = dataObject.let { textToCopy(it) }
                            IconButton(
                                modifier = Modifier
                                    .size(28.dp),
                                colors = IconButtonDefaults.outlinedIconButtonColors(),
                                onClick = {
                                    if (consentInformation.canRequestAds()) {
                                        // This interstitial checks only consent, not the remote ad
                                        // flag. Its completion callback is empty, so the copy does
                                        // not wait for the ad.
                                        Utils.showInterstitialAds(context as Activity) { }
                                    }


                                    CoroutineScope(Dispatchers.IO).launch {
                                        // setClipEntry is a suspend function, hence the coroutine.
                                        // The toast below is shown at once and does not wait for
                                        // the write.
                                        clipboard.setClipEntry(
                                            ClipEntry(
                                                ClipData.newPlainText(
                                                    "Copied", contentCopy
                                                )
                                            )
                                        )
                                    }
                                    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
                                },
                                content = {
                                    Icon(
                                        imageVector = Icons.Outlined.ContentCopy,
                                        contentDescription = "Copy",
                                        tint = Color(0xFF000000)
                                    )
                                }
                            )
                        }
                        // Truncation to 31 characters happens first, but the "not-delivered@"
                        // check uses the full address. A match shows "not-delivered" in black and
                        // then, in blue, "@" plus whatever follows the first "@" in the truncated
                        // text. Any other address is shown all in blue.
                        val stringTo = buildAnnotatedString {
                            if (dataObject.to.isNotEmpty()) {
                                var to = dataObject.to
                                if (to.length > 31) {
                                    to = to.substring(0, 31) + "..."
                                }
                                if (dataObject.to.contains("not-delivered@")) {
                                    pushStyle(SpanStyle(color = Color(0xFF000000)))
                                    append("not-delivered")
                                    pop()
                                    pushStyle(SpanStyle(color = Color(0xFF0070C3)))
                                    append("@" + to.substringAfter("@"))
                                    pop()
                                } else {
                                    pushStyle(SpanStyle(color = Color(0xFF0070C3)))
                                    append(to)
                                    pop()
                                }
                            } else {
                                pushStyle(SpanStyle(color = Color(0xFF000000)))
                                append("-")
                                pop()
                            }
                        }
                        Text(
                            text = "To: ",
                            style = TextStyle(
                                color = Color(0xFF000000),
                                fontSize = 14.sp,
                            )
                        )
                        // The blue style only covers text without its own span colour. Every
                        // branch above pushes an explicit colour, so the spans decide.
                        Text(
                            text = stringTo,
                            modifier = Modifier,
                            style = TextStyle(
                                color = Color(0xFF0070C3),
                                fontSize = 14.sp
                            )
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        // trimIndent removes the common leading whitespace and any blank first and
                        // last lines before the HTML is wrapped in the page template.
                        FormatEmailTextNew(dataObject.bodyHtml.trimIndent())
                        Spacer(modifier = Modifier.height(8.dp))

                        // The heading and the rows appear only when at least one attachment
                        // exists.
                        if (dataObject.attachments.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(6.dp))

                            Text(
                                text = "Attachments",
                                style = TextStyle(
                                    color = Color(0xFF000000),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            )
                            for (i in dataObject.attachments.indices) {
                                AttachFile(attach = dataObject.attachments[i])
                            }
                        }
                    }
                }
            }

            // The effect requests the ad once each time the flag turns true, not on each
            // recomposition. The ad-closed callback clears the flag.
            if (isClickedInterstitialReload && activity != null) {
                LaunchedEffect(activity) { InterstitialHelper.showAd(activity) {
                    Log.d("TAG", "Ad closed. Proceeding...")
                    Log.d("TAG", "MessageScreen: AdmobInterstitial => $activity")
                    // Clearing the flag drops this effect from composition, and clearing
                    // showDialog hides the progress dialog, which back presses and outside taps
                    // cannot close.
                    isClickedInterstitialReload = false
                    showDialog = false
                } }
            }

            // Receives the values the remote-config callback stored. Being last in the Box, it
            // draws above the card.
            UpdateDialog(showUpdate, urlUpdate)
        }
    }
}


/**
 * While visible, a full-screen Surface sits behind a dialog that shows the loading composable.
 * Passing false removes both.
 */
@Composable
private fun DialogProgress(visible: Boolean, onDismiss: () -> Unit) {
    if (visible) {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
        ) {
            // Because back presses and outside taps are disabled, those gestures do not call
            // onDismiss. The caller closes the dialog by passing visible as false.
            Dialog(
                onDismissRequest = onDismiss,
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                ),
            ) {
                MessageScreenComposables.emailLoadingComposable()
            }
        }
    }
}


/**
 * Empty text shows a grey "-" and returns early, so no WebView is created for an empty body.
 */
@Composable
fun FormatEmailTextNew(emailText: String) {
    if (emailText.isEmpty()) {
        Text(
            text = "-", style = TextStyle(
                fontSize = 14.sp, color = Color(
                    0xFF727272
                )
            ), modifier = Modifier.padding(
                vertical = 8.dp
            )
        )
        return
    }
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
    // The factory runs once per WebView to set its settings and link handling. The update block
    // then runs and runs again on recomposition. It wraps emailText, as raw markup, in a page with
    // a white background, 14px text and images capped at full width. It loads that page with a
    // null base URL.
    AndroidView(factory = { context ->
        WebView(context).apply {
            // With scripts off and file and content access off, message markup cannot run
            // JavaScript or read file: or content: URIs. Overview mode with a wide viewport zooms
            // wide layouts out to the screen width.
            settings.javaScriptEnabled = false
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.allowContentAccess = false
            settings.allowFileAccess = false
            settings.domStorageEnabled = true
            settings.loadsImagesAutomatically = true
            // Compatibility mode lets a page load some insecure resources, such as images, even
            // when the page itself is secure.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webViewClient = object : WebViewClient() {
                // Links inside the message open in an external app
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A null request returns false, which lets the WebView handle that load
                    // itself.
                    val url = request?.url ?: return false
                    try {
                        // Hands the link to whatever app handles ACTION_VIEW for that URI.
                        context.startActivity(Intent(Intent.ACTION_VIEW, url))
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this link, so the tap does nothing.
                    }
                    // Returning true for every non-null request keeps the WebView on the message,
                    // even when no app could open the link.
                    return true
                }
            }
        }
    }, modifier = modifier, update = {
        val htmlContent = """
                <html>
                <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1.0">
                    <style>
                        body { background-color: #ffffff; color: #333333; font-size: 14px; margin: 0; padding: 0; }
                        img { max-width: 100%; height: auto; display: block; }
                    </style>
                </head>
                <body>
                    $emailText
                </body>
                </html>
            """.trimIndent()
        it.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null)
    })
}


/**
 * Renders the text as Markdown instead of HTML. The text is selectable, truncated on overflow and
 * drawn in 12sp, and a link tap starts an ACTION_VIEW intent with the link parsed as a URI.
 */
@Composable
fun FormatEmailTextNew2(emailText: String) {
    val context = LocalContext.current

    MarkdownText(
        markdown = emailText,
        modifier = Modifier,
        linkColor = Color.Blue,
        truncateOnTextOverflow = true,
        isTextSelectable = true,
        style = TextStyle(fontSize = 12.sp),
        onLinkClicked = { link ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            context.startActivity(intent)
        },
    )
}

/**
 * Shows one attachment row with a purple icon, the underlined name and the size. Tapping the name
 * builds a download URL from attach.id and opens it in an external app.
 */
@Composable
fun AttachFile(attach: Attachment) {
    val context = LocalContext.current
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Outlined.AttachFile,
            contentDescription = "Attach Icon",
            tint = Color(0xFF8B5CF6)
        )
        Column {
            Text(
                text = attach.name,
                modifier = Modifier.clickable {
                    // Opens the attachment download in an external app
                    val url = "https://api.internal.temp-mail.io/api/v3/attachment/" + attach.id + "?download=1"
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                },
                style = TextStyle(
                    color = Color(0xFF8B5CF6),
                    fontSize = 14.sp,
                    textDecoration = TextDecoration.Underline
                )
            )
            // The size is shown raw, so 2048 appears as "2048 bytes".
            Text(
                text = "${attach.size} bytes",
                style = TextStyle(
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 12.sp
                )
            )
            // Separates consecutive attachment rows.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Builds the clipboard text. It uses bodyText rather than the HTML body and includes Cc, which the
 * screen does not show. Template lines start at column 0, so trimIndent only drops the blank first
 * and last lines. Attachments are listed one per line: two files give "a.pdf - 10 bytes" and
 * "b.png - 20 bytes" on separate lines. None leaves nothing after the heading.
 */
private fun textToCopy(message: EmailMessagesResponse): String {
    return """
From: ${message.from}
To: ${message.to}
Cc: ${message.cc}
Subject: ${message.subject}
Date: ${if (message.createdAt.isEmpty()) "-" else Utils.formatDate(message.createdAt)} UTC

${message.bodyText}

Attachments:
${message.attachments.joinToString("\n") { "${it.name} - ${it.size} bytes" }}
""".trimIndent()
}

@Composable
fun MessageScreenPreview() {
}
