package com.app.tempmail.disposablemail.presentation.screen.inbox

/**
 * A key to identify an item in position [index].
 *
 * @param key a factory of stable and unique keys representing the item.
 */
class ItemKeyFromList(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
): Function1<Int, Any?> {
    /**
     * An index outside items throws; a null item is still passed to key.
     */
    operator override fun invoke(index: Int): Any? {
        val item = items[index]
        return key(item)
    }
    
}
