package com.ixretec.ixretec.api.model

/**
 * A chat member with the role to give them.
 */
data class UsersWithRole(
    val userId: String,
    val role: ChannelRole,
)
