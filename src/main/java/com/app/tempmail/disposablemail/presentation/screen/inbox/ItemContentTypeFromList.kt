package com.app.tempmail.disposablemail.presentation.screen.inbox

/**
 * The type of the content emitted by item in position [index].
 *
 * @param contentType a factory of content types for the item.
 */
class ItemContentTypeFromList(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
): Function1<Int, Any?> {
    /**
     * An out-of-range index throws; the item, possibly null, goes to contentType unchanged.
     */
    operator override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
    
}
