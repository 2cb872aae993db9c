/*
 * A Retrofit interface that declares one suspend function per HTTP endpoint of the mail API. Two
 * functions post to the same path with different body and response types, one deletes with a body,
 * and two are plain GETs. Functions that return Response leave status checks to the caller. The
 * delete function has no wrapper, so Retrofit reports failures as thrown exceptions.
 */
package com.app.tempmail.disposablemail.data.network

import com.app.tempmail.disposablemail.data.network.model.body.EmailBody
import com.app.tempmail.disposablemail.data.network.model.body.RandomEmailBody
import com.app.tempmail.disposablemail.data.network.model.body.TokenBody
import com.app.tempmail.disposablemail.data.network.model.response.DomainsResponse
import com.app.tempmail.disposablemail.data.network.model.response.EmailMessagesResponse
import com.app.tempmail.disposablemail.data.network.model.response.EmailResponse
import com.app.tempmail.disposablemail.data.network.model.response.RandomEmailResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiClient {
    @POST("email/new")
    suspend fun createEmail(@Body data: EmailBody): Response<EmailResponse>

    /**
     * Same path as createEmail; only the serialized body type and the parsed response type differ.
     */
    @POST("email/new")
    suspend fun createRandomEmail(@Body data: RandomEmailBody): Response<RandomEmailResponse>

    @HTTP(method = "DELETE", path = "email/{email}", hasBody = true)
    suspend fun deleteEmail(
        @Path(value = "email", encoded = true) email: String,
        @Body token: TokenBody
    )

    @GET("domains")
    suspend fun getDomains(): Response<DomainsResponse>

    /**
     * The body is parsed as a JSON array into a list.
     */
    @GET("email/{email}/messages")
    suspend fun getEmailMessages(@Path(value = "email", encoded = true) email: String): Response<List<EmailMessagesResponse>>
}
