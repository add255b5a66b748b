package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * An alarm chat: who raised it, who takes part, who is on the way, and whether it is closed.
 */
data class ChatChannel(
    val id: String,
    val name: String?,
    val type: ChannelType?,
    val account: Account?,
    val company: Company?,
    val participants: List<Account> = emptyList(),
    val onMyWay: List<Account> = emptyList(),
    val isClosed: Boolean = false,
    val createdAt: Date? = null,
    val lastActivity: Date? = null,
    val lastMessage: ChatMessageDTO? = null,
) : Serializable {
    enum class ChannelType {
        @SerializedName("alarm")
        ALARM,
        @SerializedName("test_alarm")
        TEST_ALARM
    }
}
