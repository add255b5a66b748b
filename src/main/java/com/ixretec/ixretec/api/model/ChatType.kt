package com.ixretec.ixretec.api.model

/**
 * The kind of a chat channel; value is the Stream channel type.
 */
enum class ChatType(val value: String, val isGroupChat: Boolean) {
    DM("dm", false),
    GROUP("group", true),
    COMMUNITY_MANAGEMENT("community_management", true);

    override fun toString(): String = value
}
