package com.ixretec.ixretec.api.model

/**
 * Body of the first verification of a new factor: the code of the authenticator app.
 */
data class VerifyAuthFactor(val code: String)
