package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.HttpError

/**
 * Represents general Bad Request (400)
 */
class BadRequestException(
  val apiError: HttpError?,
  message: String = "Bad Request",
  cause: Throwable? = null
) : DomainException(message, cause)
