package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.HttpError

/**
 * Represents a Forbidden error
 */
class ForbiddenException(val apiError: HttpError?, cause: Throwable? = null) :
    DomainException("Forbidden", cause)
