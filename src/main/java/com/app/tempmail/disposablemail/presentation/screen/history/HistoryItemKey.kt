package com.app.tempmail.disposablemail.presentation.screen.history

// Maps a list index to the key produced from that index and its item.
class HistoryItemKey(val key: (Int, Any) -> Any, val items: List<Any>) : Function1<Int, Any> {
    /**
     * An index outside items throws IndexOutOfBoundsException before key is called.
     */
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
