/*
 * Shows a remote policy page in a WebView below a top bar, with a centered spinner over it while a
 * page loads. The WebViewClient callbacks write one remembered Compose flag: a page start sets it
 * true, and a finish or an error sets it false. Recomposition then adds or removes the spinner.
 * The AndroidView factory builds the WebView and sets its client and JavaScript, and the update
 * block loads the URL.
 */
package com.app.tempmail.disposablemail.presentation.screen.terms

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.app.tempmail.disposablemail.components.topbars.TopAppBarEmptyScreen

/**
 * The lint suppression covers the javaScriptEnabled assignment in the WebView setup below.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun Terms(
    modifier: Modifier = Modifier,
    navHostController: NavHostController
) {
    // Starts as true so the spinner shows before the first onPageStarted call. Because this is
    // Compose state, writes from the WebView callbacks recompose the overlay.
    var isLoading by remember { mutableStateOf(true) }
    Scaffold(
        topBar = {
            TopAppBarEmptyScreen(
                title = "",
                navHostController = navHostController,
                modifier = modifier
            )
        }, content = { padding ->
            Box(modifier = Modifier.fillMaxSize()) {
                // Compose runs update after factory, so the client and settings are already in
                // place when the URL is first loaded.
                AndroidView(
                    factory = {
                        WebView(it).apply {
                            webViewClient = object : WebViewClient() {

                                override fun onPageFinished(
                                    view: WebView,
                                    url: String
                                ) {
                                    isLoading = false
                                    super.onPageFinished(view, url)
                                }

                                override fun onPageStarted(
                                    view: WebView,
                                    url: String,
                                    favicon: Bitmap?
                                ) {
                                    // The flag is set again on each start, so following a link
                                    // inside the WebView shows the spinner again.
                                    isLoading = true
                                    super.onPageStarted(view, url, favicon)
                                }

                                override fun onReceivedError(
                                    view: WebView,
                                    request: WebResourceRequest,
                                    error: WebResourceError
                                ) {
                                    // An error also clears the flag, so the spinner does not stay
                                    // up after a failed load.
                                    isLoading = false
                                    super.onReceivedError(view, request, error)
                                }
                            }

                            webChromeClient = WebChromeClient()
                            settings.javaScriptEnabled = true

                        }
                    }, modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .background(Color.White), update = {
                        it.loadUrl("https://policy.example/privacy")
                    })

                // This is drawn after the AndroidView in the same Box, so it layers on top of the
                // web content.
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    )
}
