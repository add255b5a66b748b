/*
 * Domain error that carries the HTTP status code and is flagged as retryable.
 */
package com.ixretec.ixretec.api.utils

class ServerErrorException(val code: Int, cause: Throwable? = null) :
    DomainException("Server error occurred", cause) {
    override val canRetry: Boolean = true
}
