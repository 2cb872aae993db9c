/*
 * Declares a Hilt-provided ViewModel that takes no dependencies and holds no state.
 */
package com.app.tempmail.disposablemail.presentation.screen.message

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MessageViewModel @Inject constructor() : ViewModel() {

}
