/*
 * Renders one lazy-list row by index: the entry at that position is shown as a CardInbox that
 * navigates through the given controller.
 */
package com.app.tempmail.disposablemail.presentation.screen.inbox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.app.tempmail.disposablemail.data.network.model.response.EmailMessagesResponse

class ItemContent(
    private val items: List<Any?>,
    private val navHostController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // A non-message entry at this index fails here with a cast exception.
        val item = items[index] as EmailMessagesResponse
        CardInbox(
            message = item,
            navHostController = navHostController,
        )
    }
    
}
