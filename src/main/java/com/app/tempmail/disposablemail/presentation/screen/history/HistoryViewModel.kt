/*
 * Backs the email history screen by passing through the stored email list, reviving or recreating
 * a chosen address, deleting addresses and giving each address a live countdown. All storage and
 * network work goes through the injected use case on the IO dispatcher inside viewModelScope.
 * createEmail and deleteEmailQuery return nothing, and their outcomes are only logged. Callers see
 * changes only through getAllEmailsFlow and the flows that expireState returns.
 */
package com.app.tempmail.disposablemail.presentation.screen.history

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tempmail.disposablemail.data.model.Email
import com.app.tempmail.disposablemail.data.network.model.body.EmailBody
import com.app.tempmail.disposablemail.data.network.model.body.TokenBody
import com.app.tempmail.disposablemail.data.network.result.NetworkResult
import com.app.tempmail.disposablemail.domain.TempMailUseCase
import com.app.tempmail.disposablemail.utils.Utils
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "TAG"

class HistoryViewModel @Inject constructor(private val tempMailUseCase: TempMailUseCase) :
    ViewModel() {

    /**
     * Pause between countdown refreshes in expireState.
     */
    private val delayTimeSeconds = 1.seconds

    /**
     * Passed through from the use case unchanged, so collectors see whatever updates the use case
     * emits.
     */
    val getAllEmailsFlow: Flow<List<Email>> = tempMailUseCase.getAllEmails()

    /**
     * Reactivates an address whose stored expiry has not passed yet. Otherwise it asks the server
     * to create the same name and domain again and stores the returned token with fresh times.
     */
    fun createEmail(email: Email) {

        viewModelScope.launch {

            val currentTime = Utils.getCurrentTime()
            // Both times are taken once, before any network call, so the stored created and expire
            // times reflect when this call started.
            val currentTimeExpire = Utils.getCurrentTimeExpire(currentTime)
            val isExpired = Utils.isTimeExpired(email.expire_at, currentTime)

            Log.d(TAG, "createEmail: isExpired => $isExpired")
            Log.d(TAG, "createEmail: Email => $email")

            if (!isExpired) {

                withContext(Dispatchers.IO) {
                    try {

                        Log.d(TAG, "createEmail: email => $email")
                        Log.d(TAG, "createEmail: isExpired => true")

                        // Deactivating every address before activating this one leaves it as the
                        // active one.
                        tempMailUseCase.inActiveAllEmail()

                        tempMailUseCase.activeEmail(email.email)

                        Log.d(TAG, "createEmail: reActive => true")

                    } catch (ex: Exception) {
                        Log.d(TAG, "createEmail: isExpired => false")
                        Log.d(TAG, "createEmail: Error => ${ex.message}")
                    }
                }

                // Ends the coroutine so an unexpired address is never sent to the server.
                return@launch
            }

            val (name, domain) = email.email.split("@")
            val emailBody = EmailBody(name = name, domain = domain)

            val response = withContext(Dispatchers.IO) {
                tempMailUseCase.createEmail(emailBody)
            }

            // Error and Loading only log, so the stored row stays as it was.
            when (response) {

                is NetworkResult.Error -> {

                    Log.d(TAG, "createEmail: Error Message => ${response.message}")
                    Log.d(TAG, "createEmail: Error Code => ${response.code}")
                }

                is NetworkResult.Loading -> {
                    Log.d(TAG, "createEmail: Loading...")
                }

                is NetworkResult.Success -> {

                    Log.d(TAG, "createEmail: Success Data => ${response.data}")
                    Log.d(TAG, "createEmail: Success Message => ${response.message}")
                    Log.d(TAG, "createEmail: Success Code => ${response.code}")

                    // With null data the stored row is left untouched.
                    response.data?.let { responseData ->

                        withContext(Dispatchers.IO) {
                            try {
                                tempMailUseCase.inActiveAllEmail()

                                // The new token from the response replaces the stored one, and the
                                // times computed at the start become the new created and expire
                                // values.
                                tempMailUseCase.reloadTimeEmailFromQuery(
                                    email = email.email,
                                    token = responseData.token,
                                    createdAt = currentTime,
                                    expireAt = currentTimeExpire,
                                )

                                Log.d(TAG, "createEmail: Success Reload Email")

                            } catch (ex: Exception) {
                                Log.d(TAG, "createEmail: Error => ${ex.message}")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the stored row first because the remote delete needs its token.
     */
    fun deleteEmailQuery(email: String) {
        viewModelScope.launch {
            try {
                val emailToDelete = withContext(Dispatchers.IO) {
                    tempMailUseCase.getEmailFromQuery(email)
                }

                // With no stored row there is no token, so the remote delete is skipped. The
                // values stay in emailToDelete after the local row is removed.
                if (emailToDelete != null) {

                    // The local row is removed before the remote call. If the remote delete
                    // throws, the local row is already gone and the error is only logged.
                    withContext(Dispatchers.IO) {
                        tempMailUseCase.deleteEmailQuery(email)
                    }

                    withContext(Dispatchers.IO) {
                        tempMailUseCase.deleteEmail(
                            emailToDelete.email,
                            TokenBody(token = emailToDelete.token)
                        )
                    }
                }
            } catch (ex: Exception) {
                Log.d(TAG, "deleteEmailQuery: Error => ${ex.message}")
            } finally {
                // Runs on success and on failure alike.
                Log.d(TAG, "deleteEmailQuery: deleteEmailQuery => Done!")
            }
        }
    }

    /**
     * Formats the remaining time against the current clock; Utils may give null, which the caller
     * turns into zeros.
     */
    private fun getHourExpire(email: Email): String? {
        val currentTime = Utils.getCurrentTime()
        return Utils.hoursToExpiration(email.expire_at, currentTime)
    }

    /**
     * Each call builds a new StateFlow in viewModelScope, so callers should keep the returned flow
     * rather than call this on every recomposition or bind.
     */
    fun expireState(email: Email): StateFlow<String> {

        // Re-reads the stored email every delay and emits its remaining time.
        val flow = flow {

            var storedEmail = withContext(Dispatchers.IO) { tempMailUseCase.getEmailFromQuery(email.email) }

            while (true) {

                // A missing row or a null result shows "00:00:00".
                val expireTime =
                    storedEmail?.let { getHourExpire(it) } ?: "00:00:00"

                Log.d(TAG, "expireState: email => ${email.email} / expireTime => $expireTime")

                emit(expireTime)
                delay(delayTimeSeconds)

                // The row is re-read on each pass, so a deletion or reload is reflected within one
                // delay.
                storedEmail = withContext(Dispatchers.IO) { tempMailUseCase.getEmailFromQuery(email.email) }
            }

        }.conflate().flowOn(Dispatchers.IO)

        // Conflate drops values a slow collector has not taken. WhileSubscribed stops the endless
        // loop once no collector remains, and "Loading..." shows until the first emit.
        return flow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = "Loading..."
        )
    }
}
