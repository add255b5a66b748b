package com.ixretec.ixretec.api.model

/**
 * Body of a pin: the message to pin on the channel.
 */
data class PinMessageRequest(val messageId: String)
