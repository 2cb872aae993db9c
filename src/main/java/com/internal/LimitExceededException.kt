package com.internal

import android.app.Activity

/**
 * Called first in MainActivity.onCreate. Nothing in the app names a limit, key or count, so x
 * checks nothing.
 */
class LimitExceededException(message: String? = null) : RuntimeException(message) {
    companion object {
        @JvmStatic
        fun x(activity: Activity) {
        }
    }
}
