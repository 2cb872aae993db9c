package com.app.tempmail.disposablemail.presentation.screen.history

// Every item shares the default (null) content type.
class HistoryItemContentType(val items:List<Any>) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        // The looked-up item is discarded, but an index outside items still throws.
        items[p1]
        return null
    }
}
