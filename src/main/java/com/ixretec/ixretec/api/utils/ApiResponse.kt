/*
 * Turns either a thrown error or a Retrofit Response into one result, computed once in the
 * constructor. The body is set only on a 2xx reply. Any other outcome gives an ApiError with a
 * Resource.ErrorType and, for an HTTP error, the parsed error body. A thrown error wins over any
 * response, and both a thrown error and a missing response count as NETWORK_ERROR with no details.
 */
package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.HttpError
import com.ixretec.ixretec.mvp.Resource
import com.google.gson.Gson
import retrofit2.Response

/**
 * The outcome of one call: the body of a success, or an [ApiError] for a failed response or a
 * thrown exception.
 */
class ApiResponse<T>(error: Throwable? = null, response: Response<T>? = null) {
    val isSuccessful: Boolean = error == null && response != null && response.isSuccessful
    val body: T? = if (isSuccessful) response?.body() else null
    val error: ApiError? = when {
        error != null -> ApiError(Resource.ErrorType.NETWORK_ERROR, null)
        response == null -> ApiError(Resource.ErrorType.NETWORK_ERROR, null)
        response.isSuccessful -> null
        else -> ApiError(errorType(response.code()), parseError(response))
    }

    /**
     * For example, 403 gives FORBIDDEN, 404 gives NOTFOUND, 422 gives REQUEST_ERROR, and any code
     * outside 400..499, such as 500, gives SERVER_ERROR.
     */
    private fun errorType(code: Int): Resource.ErrorType = when (code) {
        403 -> Resource.ErrorType.FORBIDDEN
        404 -> Resource.ErrorType.NOTFOUND
        in 400..499 -> Resource.ErrorType.REQUEST_ERROR
        else -> Resource.ErrorType.SERVER_ERROR
    }

    /**
     * Any failure to read or parse the error body yields null details instead of an exception.
     * string() consumes the body, so it cannot be read again afterwards.
     */
    private fun parseError(response: Response<T>): HttpError? = try {
        response.errorBody()?.string()?.let { gson.fromJson(it, HttpError::class.java) }
    } catch (e: Exception) {
        null
    }

    private companion object {
        val gson: Gson by lazy { ConfiguredGsonBuilder().getBuilder().create() }
    }
}
