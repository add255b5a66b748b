package com.ixretec.ixretec.api.utils

/**
 * Base class representing Domain exceptions
 */
sealed class DomainException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    /**
     * False unless a subclass overrides it, so callers retry only where a subclass allows it.
     */
    open val canRetry: Boolean = false
}
