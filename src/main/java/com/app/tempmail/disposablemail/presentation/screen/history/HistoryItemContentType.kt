package com.app.tempmail.disposablemail.presentation.screen.history

// Every item shares the default (null) content type.
class HistoryItemContentType(val items:List<Any>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The looked-up item is discarded, but an index outside items still throws.
        items[index]
        return null
    }
}
