/*
 * Wraps each ApiClient call so its outcome becomes a NetworkResult. The result is Success holding
 * the parsed body, or Error holding the response message and HTTP code. Thrown errors are caught
 * and turned into Error with no code. deleteEmail is the exception: it returns nothing and only
 * logs failures. The class holds no state besides the client, so each method makes one independent
 * request.
 */
package com.app.tempmail.disposablemail.data.network

import android.util.Log
import com.app.tempmail.disposablemail.data.network.model.body.EmailBody
import com.app.tempmail.disposablemail.data.network.model.body.RandomEmailBody
import com.app.tempmail.disposablemail.data.network.model.body.TokenBody
import com.app.tempmail.disposablemail.data.network.model.response.DomainsResponse
import com.app.tempmail.disposablemail.data.network.model.response.EmailMessagesResponse
import com.app.tempmail.disposablemail.data.network.model.response.EmailResponse
import com.app.tempmail.disposablemail.data.network.model.response.RandomEmailResponse
import com.app.tempmail.disposablemail.data.network.result.NetworkResult
import javax.inject.Inject

class ApiService @Inject constructor(private val apiClient: ApiClient) {

    suspend fun createEmail(body: EmailBody): NetworkResult<EmailResponse> {
        return try {
            val response = apiClient.createEmail(body)
            if (response.isSuccessful) {
                // A 2xx status can still give a null body, for example a 204. That case becomes
                // Error carrying the success code, such as code 204, not Success.
                response.body()?.let {
                    NetworkResult.Success(data = it)
                } ?: NetworkResult.Error(message = "Error: ${response.message()}", code = response.code())
            } else {
                NetworkResult.Error(message = "Error: ${response.message()}", code = response.code())
            }
        } catch (e: Throwable) {
            // Catching Throwable covers I/O and parsing failures. No code is passed, so the Error
            // carries NetworkResult.Error's default code. A null exception message shows as
            // "Throwable: null".
            NetworkResult.Error(message = "Throwable: ${e.message}")
        }
    }

    suspend fun createRandomEmail(body: RandomEmailBody): NetworkResult<RandomEmailResponse> {
        return try {
            val response = apiClient.createRandomEmail(body)
            if (response.isSuccessful) {
                response.body()?.let {
                    // Same body-null check as createEmail: a 2xx reply with no body still ends as
                    // Error.
                    NetworkResult.Success(data = it)
                } ?: NetworkResult.Error(message = "Error: ${response.message()}", code = response.code())
            } else {
                NetworkResult.Error(message = "Error: ${response.message()}", code = response.code())
            }
        } catch (e: Throwable) {
            NetworkResult.Error(message = "Throwable: ${e.message}")
        }
    }

    /**
     * Callers get no result, so they cannot tell whether the delete succeeded. Unlike the other
     * methods, only Exception is caught here, not every Throwable.
     */
    suspend fun deleteEmail(email: String, token: TokenBody) {
        try {
            apiClient.deleteEmail(email, token)
        } catch (e: Exception) {
            Log.d("TAG", "deleteEmail: apiClient Exception: " + e.message)
        }
    }

    /**
     * Follows the same Success/Error mapping as createEmail.
     */
    suspend fun getDomains(): NetworkResult<DomainsResponse> {
        return try {
            val response = apiClient.getDomains()
            if (response.isSuccessful) {
                response.body()?.let {
                    NetworkResult.Success(data = it)
                } ?: NetworkResult.Error(message = "Error: ${response.message()}", code = response.code())
            } else {
                NetworkResult.Error(message = "Error: ${response.message()}", code = response.code())
            }
        } catch (e: Throwable) {
            NetworkResult.Error(message = "Throwable: ${e.message}")
        }
    }

    suspend fun getEmailMessages(email: String): NetworkResult<List<EmailMessagesResponse>> {
        return try {
            val response = apiClient.getEmailMessages(email)
            if (response.isSuccessful) {
                // An empty JSON array is a non-null body, so it yields Success with an empty list
                // rather than Error.
                response.body()?.let {
                    NetworkResult.Success(data = it)
                } ?: NetworkResult.Error(message = "Error: ${response.message()}", code = response.code())
            } else {
                NetworkResult.Error(message = "Error: ${response.message()}", code = response.code())
            }
        } catch (e: Throwable) {
            NetworkResult.Error(message = "Throwable: ${e.message}")
        }
    }
}
