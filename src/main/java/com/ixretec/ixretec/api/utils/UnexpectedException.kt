package com.ixretec.ixretec.api.utils

/**
 * Wraps an unexpected failure; the failed action may be retried.
 */
class UnexpectedException(
	cause: Throwable?
) : DomainException(cause = cause) {
	/**
	 * Set for every cause, whatever its type.
	 */
	override val canRetry: Boolean = true
}
