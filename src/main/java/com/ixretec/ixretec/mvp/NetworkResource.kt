/*
 * Turns a suspending Retrofit call into a flow that emits a loading Resource first and then a
 * single success or error Resource. A non-success response takes the error that ApiResponse finds,
 * or NETWORK_ERROR if there is none. Any other thrown failure also becomes NETWORK_ERROR.
 */
package com.ixretec.ixretec.mvp

import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

public suspend fun <T> networkResource(call: suspend () -> Response<T>): Flow<Resource<T>> = flow {
    emit(Resource.loading(null))
    val resource: Resource<T> = try {
        val apiResponse = call()
        if (apiResponse.isSuccessful)
            Resource.success(apiResponse.body()!!)
        else {
            val errorResponse = ApiResponse(null, apiResponse)
            Resource.error(errorType = errorResponse.error ?: ApiError(
                Resource.ErrorType.NETWORK_ERROR, null
            ), data = null
            )
        }
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so that stopping the coroutine still stops collection, instead
        // of being turned into an error value.
        if (throwable is CancellationException) throw throwable
        Resource.error(errorType = ApiError(
            Resource.ErrorType.NETWORK_ERROR, null
        ), data = null)
    }
    emit(resource)
}
