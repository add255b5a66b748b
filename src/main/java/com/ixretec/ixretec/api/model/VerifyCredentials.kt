package com.ixretec.ixretec.api.model

/**
 * Body of a credential check before a sensitive action: employee number and password.
 */
data class VerifyCredentials(
    val employeeNumber: String,
    val password: String,
)
