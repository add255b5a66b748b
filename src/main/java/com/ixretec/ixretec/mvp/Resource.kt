/*
 * Holds one request state as an immutable value: a status, optional data and an optional ApiError.
 * The companion factories set the status themselves. Loading and success clear the error, while
 * error sets it.
 */
package com.ixretec.ixretec.mvp

import com.ixretec.ixretec.api.utils.ApiError

data class Resource<out T>(
    public val status: Status,
    public val data: T?,
    public val error: ApiError?
) {

    companion object factory {
        @JvmStatic
        public fun <T> loading(data: T?) =
            Resource(status = Status.LOADING, data = data, error = null)

        @JvmStatic
        public fun <T> success(data: T?) =
            Resource(status = Status.SUCCESS, data = data, error = null)

        @JvmStatic
        public fun <T> error(errorType: ApiError, data: T?) =
            Resource(status = Status.ERROR, data = data, error = errorType)
    }

    public enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    /**
     * These are the categories an ApiError carries; networkResource falls back to NETWORK_ERROR
     * when no more specific error is found.
     */
    public enum class ErrorType {
        NETWORK_ERROR,
        SERVER_ERROR,
        REQUEST_ERROR,
        FORBIDDEN,
        NOTFOUND
    }

    /**
     * @return a brief one line representation of this Resource
     */
    override fun toString(): String = "Resource(status=$status, data=$data, error=$error)"

}
