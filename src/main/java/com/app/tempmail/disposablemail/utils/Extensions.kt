/*
 * Adds two helpers: a check that a navigation back stack entry's lifecycle is currently resumed,
 * and a setup call that asks for the messaging token asynchronously and subscribes to the app's
 * topic.
 */
package com.app.tempmail.disposablemail.utils

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import com.google.firebase.messaging.FirebaseMessaging

fun NavBackStackEntry.lifecycleIsResumed() = this.lifecycle.currentState == Lifecycle.State.RESUMED

fun FirebaseMessaging.setupNotification(
    onTokenReceived: (String) -> Unit,
    onError: (Exception?) -> Unit
) {
    this.token.addOnCompleteListener { task ->
        if (!task.isSuccessful) {
            onError(task.exception)
            return@addOnCompleteListener
        }
        // A successful task with a null result calls neither callback.
        task.result?.let { onTokenReceived(it) }
    }

    // Subscription starts immediately, without waiting for the token listener above to run.
    this.subscribeToTopic(Constants.subscribeTopic)
}
