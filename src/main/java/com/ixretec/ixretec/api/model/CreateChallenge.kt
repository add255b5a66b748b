package com.ixretec.ixretec.api.model

/**
 * Body of a challenge: the code the user entered.
 */
data class CreateChallenge(val token: String)
