package com.ixretec.ixretec.api.model

/**
 * Body of a chat change: a new name, and accounts to add or remove.
 */
data class EditChannelRequest(
    val name: String? = null,
    val addUsers: List<String>? = null,
    val removeUsers: List<String>? = null,
)
