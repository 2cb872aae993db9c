/*
 * Wraps a call outcome as Success, Error or Loading, with optional data, code and message; Error
 * requires a message, Loading carries none.
 */
package com.app.tempmail.disposablemail.data.network.result

sealed class NetworkResult<T>(
    val data: T? = null,
    val code: Int? = null,
    val message: String? = null
) {
    class Success<T>(data: T, code: Int? = null, message: String? = null) :
        NetworkResult<T>(data, code, message)

    class Error<T>(data: T? = null, code: Int? = null, message: String) :
        NetworkResult<T>(data, code, message)

    class Loading<T> : NetworkResult<T>()
}
