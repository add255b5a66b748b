package com.ixretec.ixretec.api.model

import java.util.Date

/**
 * An alarm chat as the list of chats shows it.
 */
data class ChatChannelListItem(
    val id: String,
    val name: String?,
    val company: Company?,
    val isClosed: Boolean,
    val lastActivity: Date?,
)
