package com.ixretec.ixretec.api.model

/**
 * The chat channel the API created; id is the channel id of the chat service.
 */
data class ChatChannelResponse(
    val id: String,
    val type: String? = null,
    val cid: String? = null,
)
