/*
 * Key factory that returns null for every item, whatever its value.
 */
package com.app.tempmail.disposablemail.presentation.screen.inbox

class NullItemKey : Function1<Any?, Any?> {
    override operator fun invoke(it: Any?): Any? = null
}
