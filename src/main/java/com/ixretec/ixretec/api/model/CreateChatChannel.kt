package com.ixretec.ixretec.api.model

/**
 * Body of a new chat: community, chat type, member account ids and an optional name.
 */
data class CreateChatChannel(
    val communityId: String,
    val type: ChatType,
    val members: List<String>,
    val name: String?,
)
