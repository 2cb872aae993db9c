/*
 * Hilt-injected view model with no constructor dependencies, state or methods.
 */
package com.app.tempmail.disposablemail.presentation.screen.inbox

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class InboxViewModel @Inject constructor(

) : ViewModel() {

}
