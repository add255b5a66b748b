/*
 * Wraps a Retrofit Call so that every outcome reaches the caller as a successful Response holding
 * a Kotlin Result. A 2xx reply with a body becomes a success. A non-2xx reply becomes a
 * DomainException chosen by status code. Transport failures and thrown errors go through
 * errorMapper. The retrofit instance is used only to look up converters for error bodies.
 * Cancellation and request access are forwarded to the delegate.
 */
package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.HttpError
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class ResultCall<T>(
    private val delegate: Call<T>,
    private val errorMapper: (Throwable) -> DomainException,
    private val retrofit: Retrofit // Used to create converters for specific error models
) : Call<Result<T>> {

    private fun mapHttpErrorToDomainException(response: Response<T>): DomainException {
        val code = response.code()
        val errorBody = response.errorBody()

        // A 401 is mapped without reading the body. A 400 or 403 parses the body as HttpError.
        // Every other code, such as 404 or 503, becomes ServerErrorException with that code.
        return when (code) {
            401 -> UnauthorizedException()
            403 -> {
                val errorResponse = parseErrorBodyAs<HttpError>(errorBody)
                ForbiddenException(errorResponse)
            }
            400 -> {
                val errorResponse = parseErrorBodyAs<HttpError>(errorBody)
                // The message falls back to "Bad Request" when the body is absent or fails to
                // parse.
                BadRequestException(errorResponse, errorResponse?.message ?: "Bad Request")
            }
            else -> ServerErrorException(code)
        }
    }

    /**
     * Attempts to parse the error body into a specific error model.
     * Returns null if parsing fails or errorBody is null.
     */
    private inline fun <reified E : Any> parseErrorBodyAs(errorBody: ResponseBody?): E? {
        if (errorBody == null) return null
        return try {
            // The converter is looked up with no annotations, so Retrofit picks the first
            // registered converter factory that accepts E.
            val converter: Converter<ResponseBody, E> = retrofit.responseBodyConverter(E::class.java, emptyArray())
            converter.convert(errorBody)
        } catch (e: Exception) {
            // A parsing failure must not break the error mapping
            null
        } finally {
            // Runs on success and on failure, so the error body is always released and cannot be
            // read again afterwards.
            errorBody.close()
        }
    }

    override fun enqueue(callback: Callback<Result<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // A 2xx reply with a null body, such as a 204, is reported as a failure through
                // errorMapper. With the default mapper this yields UnexpectedException.
                val result = if (response.isSuccessful) {
                    response.body()?.let {
                        Result.success(it)
                    } ?: Result.failure(errorMapper(IllegalStateException("Response body is null for successful request")))
                } else {
                    Result.failure(mapHttpErrorToDomainException(response))
                }
                // The wrapper is always Response.success, so callers never get onFailure and must
                // inspect the Result instead.
                callback.onResponse(this@ResultCall, Response.success(result))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Handles network errors, timeouts, etc.
                val domainException = errorMapper(t)
                // An IOException such as a timeout becomes NetworkErrorException under the default
                // mapper.
                callback.onResponse(this@ResultCall, Response.success(Result.failure(domainException)))
            }
        })
    }

    override fun execute(): Response<Result<T>> {
        try {
            val response = delegate.execute()
            val result = if (response.isSuccessful) {
                response.body()?.let {
                    Result.success(it)
                } ?: Result.failure(errorMapper(IllegalStateException("Response body is null for successful request")))
            } else {
                Result.failure(mapHttpErrorToDomainException(response))
            }
            return Response.success(result)
        } catch (t: Throwable) {
            // Catching Throwable covers errors thrown by delegate.execute and errors thrown while
            // mapping the response.
            val domainException = errorMapper(t) // Catch execution-time errors
            return Response.success(Result.failure(domainException))
        }
    }

    /**
     * Wraps the delegate's clone, because a Retrofit Call can be executed only once.
     */
    override fun clone(): Call<Result<T>> = ResultCall(delegate.clone(), errorMapper, retrofit)
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
