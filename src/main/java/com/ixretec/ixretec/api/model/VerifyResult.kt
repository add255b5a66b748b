package com.ixretec.ixretec.api.model

/**
 * Whether the credentials were right.
 */
data class VerifyResult(val result: Boolean)
