package com.app.tempmail.disposablemail.presentation.screen.history

// Maps a list index to the key produced from that index and its item.
class HistoryItemKey(val key: (Int, Any) -> Any, val items: List<Any>) : Function1<Int, Any> {
    /**
     * An index outside items throws IndexOutOfBoundsException before key is called.
     */
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
