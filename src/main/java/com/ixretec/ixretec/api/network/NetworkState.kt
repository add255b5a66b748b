package com.ixretec.ixretec.api.network

/**
 * The state of a paged load: running, done, or failed with its error.
 */
data class NetworkState(val status: Status, val error: Throwable? = null) {
    enum class Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    companion object {
        @JvmField
        val LOADED = NetworkState(Status.SUCCESS)

        @JvmField
        val LOADING = NetworkState(Status.RUNNING)

        @JvmStatic
        fun error(error: Throwable?) = NetworkState(Status.FAILED, error)
    }
}
