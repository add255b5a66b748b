package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.HttpError
import com.ixretec.ixretec.mvp.Resource

/**
 * Simple wrapper around an error body
 */
data class ApiError(val errorType: Resource.ErrorType, val errorBody: HttpError?)
