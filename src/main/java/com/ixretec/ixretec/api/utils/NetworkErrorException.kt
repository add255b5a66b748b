package com.ixretec.ixretec.api.utils

/**
 * Represents an unavailable network; the request can be retried
 */
class NetworkErrorException(cause: Throwable? = null) :
    DomainException("Network is unavailable", cause) {
    /**
     * Always true, because a lost network connection may come back.
     */
    override val canRetry: Boolean
        get() = true
}
