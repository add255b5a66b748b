package com.ixretec.ixretec.api.utils

/**
 * Represents a Not Found error
 */
class NotFoundException(cause: Throwable? = null) :
    DomainException("Unauthorized access", cause)
