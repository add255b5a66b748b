package com.ixretec.ixretec.util

/**
 * The latest result of a call and a one-shot flag: raised when a new result is there to be
 * handled, lowered once it has been.
 */
data class ApiResult<T>(val data: T? = null, val loading: Boolean = false) {

    fun isSuccess(): Boolean = loading

    /**
     * The data while the flag is raised, else null.
     */
    fun contentIfNotHandled(): T? = if (loading) data else null
}
