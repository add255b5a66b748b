package com.ixretec.ixretec.api.model

/**
 * The chat service token of the signed-in user, as the backend hands it out.
 */
data class ChatToken(val token: String)
