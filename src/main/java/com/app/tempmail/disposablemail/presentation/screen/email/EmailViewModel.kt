/*
 * Drives the temporary email screen. It requests a random address over the network and exposes the
 * result along with loading and error flags. A chosen address is stored as the single active
 * email. Two polling flows re-read the active email every second on the IO dispatcher and publish
 * its expiry status and remaining time while they are collected. createRandomEmail publishes
 * Loading and then the network response, and reloadValues puts the result and both flags back to
 * their starting values.
 */
package com.app.tempmail.disposablemail.presentation.screen.email

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tempmail.disposablemail.data.model.Email
import com.app.tempmail.disposablemail.data.network.model.body.RandomEmailBody
import com.app.tempmail.disposablemail.data.network.model.response.RandomEmailResponse
import com.app.tempmail.disposablemail.data.network.result.NetworkResult
import com.app.tempmail.disposablemail.domain.TempMailUseCase
import com.app.tempmail.disposablemail.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class EmailViewModel @Inject constructor(private val tempMailUseCase: TempMailUseCase) :
    ViewModel() {
    /**
     * Null means no request has been made yet, or the state was cleared by reloadValues.
     */
    private val _randomEmail: MutableStateFlow<NetworkResult<RandomEmailResponse>?> =
        MutableStateFlow(null)
    val randomEmail: StateFlow<NetworkResult<RandomEmailResponse>?> = _randomEmail

    val activeEmailFlow: Flow<Email?> = tempMailUseCase.getActiveEmail()

    private val _isLoading = MutableStateFlow(false)
    private val isLoading: StateFlow<Boolean> = _isLoading

    private val _isError = MutableStateFlow(false)
    private val isError: StateFlow<Boolean> = _isError

    /**
     * This one-second interval is shared by both polling loops, so expiry status and remaining
     * time refresh at the same rate.
     */
    private val delayTimeSeconds = 1.toDuration(DurationUnit.SECONDS)

    // Polls the active email once per delay tick and reports whether it has expired
    val emailExpireFlow: Flow<Boolean> =
        flow {
            // The loop ends only when its collector is cancelled, and WhileSubscribed stops it
            // once the last subscriber leaves and restarts it for the next one.
            while (true) {
                val email = withContext(Dispatchers.IO) {
                    tempMailUseCase.getActiveEmailFromQuery()
                }
                // With no active email the flow reports not expired, the same as its initial
                // value.
                val result = email?.let { getIsExpire(it) } ?: false
                emit(result)
                delay(delayTimeSeconds)
            }
        }
            .conflate()
            .flowOn(Dispatchers.IO)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                false
            )

    // Polls the active email once per delay tick and reports the remaining time
    val hourExpireFlow: Flow<String> =
        flow {
            while (true) {
                val email = withContext(Dispatchers.IO) {
                    tempMailUseCase.getActiveEmailFromQuery()
                }
                // A null from either the query or hoursToExpiration falls back to "00:00:00",
                // while "Loading..." only shows before the first emission.
                val result = email?.let { getHourExpire(it) } ?: "00:00:00"
                emit(result)
                delay(delayTimeSeconds)
            }
        }
            .conflate()
            .flowOn(Dispatchers.IO)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                "Loading..."
            )

    private fun createNewEmail(email: String, token: String): Email {
        val currentTime = Utils.getCurrentTime()
        // The expiry time is derived from the same timestamp that becomes the creation time, so
        // the two stored times always agree.
        val currentTimeExpire = Utils.getCurrentTimeExpire(currentTime)
        // Arguments are positional: id 0, address, token, active true, created time, expire time,
        // and their order must match the Email constructor.
        return Email(
            0,
            email,
            token,
            true,
            currentTime,
            currentTimeExpire
        )
    }

    fun createRandomEmail(body: RandomEmailBody = RandomEmailBody()) {
        viewModelScope.launch {
            // Observers see Loading and the loading flag before the IO call starts, and both are
            // replaced only after the response arrives.
            _randomEmail.value = NetworkResult.Loading()
            _isLoading.value = true
            val response = withContext(Dispatchers.IO) {
                tempMailUseCase.createRandomEmail(body)
            }
            _isLoading.value = false
            _randomEmail.value = response
        }
    }

    private fun getHourExpire(email: Email): String? {
        val currentTime = Utils.getCurrentTime()
        return Utils.hoursToExpiration(email.expire_at, currentTime)
    }

    private fun getIsExpire(email: Email): Boolean {
        val currentTime = Utils.getCurrentTime()
        return Utils.isTimeExpired(email.expire_at, currentTime)
    }

    fun isError(): StateFlow<Boolean> {
        return isError
    }

    /**
     * A call to isError() with no argument resolves to the getter overload, so clearing the flag
     * needs an explicit isError(false).
     */
    fun isError(isError: Boolean = false) {
        _isError.value = isError
    }

    fun isLoading(): StateFlow<Boolean> {
        return isLoading
    }

    fun addEmail(email: String, token: String) {
        viewModelScope.launch {
            val isEmailExist = withContext(Dispatchers.IO) {
                tempMailUseCase.checkEmail(email)
            }
            // For an address that is already stored, nothing is added and the current active email
            // stays active.
            if (isEmailExist) return@launch

            val newEmail = createNewEmail(email, token)
            Log.d("TAG", "addEmail: newEmail => $newEmail")

            // Deactivate all stored emails before adding the new active one
            tempMailUseCase.inActiveAllEmail()
            // This runs after every stored email was deactivated, so the new one ends up as the
            // only active email.
            tempMailUseCase.addEmail(newEmail)
        }
    }

    /**
     * Only in-memory state is reset, and stored emails and the polling flows are left unchanged.
     */
    fun reloadValues() {
        _randomEmail.value = null
        _isError.value = false
        _isLoading.value = false
    }
}
