/*
 * DomainException with the fixed message "Unauthorized access", optionally wrapping a cause.
 */
package com.ixretec.ixretec.api.utils

class UnauthorizedException(
	cause: Throwable? = null
) : DomainException("Unauthorized access", cause)
