package com.ixretec.ixretec.api.model

import java.io.Serializable
import java.util.Date

/**
 * A message of an alarm chat as the API gives it.
 */
data class ChatMessageDTO(
    val id: String,
    val createdAt: Date?,
    val type: ChatMessage.TypeEnum?,
    val message: String?,
    val channelId: String,
    val company: Company,
    val account: Account,
) : Serializable
