/*
 * Polls the active temporary address every ten seconds and exposes its messages as a StateFlow,
 * along with a loading flag and a separately set message list and count. getMessageListFlow looks
 * up the active email on the IO dispatcher, emits its message result, then toggles isLoading
 * around each wait; setList updates listMessage and numInbox together.
 */
package com.app.tempmail.disposablemail.presentation.screen.main

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tempmail.disposablemail.data.network.model.response.EmailMessagesResponse
import com.app.tempmail.disposablemail.data.network.result.NetworkResult
import com.app.tempmail.disposablemail.domain.TempMailUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

@HiltViewModel
class MainViewModel @Inject constructor(
    private val tempMailUseCase: TempMailUseCase,
) : ViewModel() {

    private var _listMessage = MutableStateFlow<List<EmailMessagesResponse>>(emptyList())
    val listMessage: StateFlow<List<EmailMessagesResponse>> = _listMessage

    /**
     * Keeps numInbox equal to the size of the list just stored.
     */
    fun setList(list: List<EmailMessagesResponse>) {
        _listMessage.value = list
        _numInbox.value = list.size
    }

    private var _numInbox = MutableStateFlow<Int>(0)
    val numInbox: StateFlow<Int> = _numInbox


    private val delayTimeSeconds = 10.seconds
    private var _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    /**
     * Starts as NetworkResult.Loading, runs only while subscribed and restarts from a fresh lookup
     * on resubscribe; conflate lets slow collectors see only the newest result.
     */
    val getMessageListFlow = flow<NetworkResult<List<EmailMessagesResponse>>> {
        _isLoading.value = true
        var email =
            withContext(Dispatchers.IO) { tempMailUseCase.getActiveEmailFromQuery() }
        while (true) {
            Log.d("TAG", "Email => ${email} ")
            // When no active email is found, nothing is emitted this round and polling continues.
            email?.let { email ->
                val messages =
                    withContext(Dispatchers.IO) { tempMailUseCase.getEmailMessages(email.email) }
                Log.d("TAG", "Email => ${email.email} ")
                emit(messages)
            }
            _isLoading.value = false
            delay(delayTimeSeconds)
            // isLoading is true while the next lookup and fetch run.
            _isLoading.value = true
            email =
                withContext(Dispatchers.IO) { tempMailUseCase.getActiveEmailFromQuery() }
        }
    }
        .conflate()
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), NetworkResult.Loading())


}
