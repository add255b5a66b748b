package com.ixretec.ixretec.api.model

/**
 * Body of an e-mail confirmation: the token of the mail link.
 */
data class EmailConfirmToken(val token: String)
