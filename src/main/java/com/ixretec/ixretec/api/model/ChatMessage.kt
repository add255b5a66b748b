/*
 * Models a chat message kept locally: fromDTO builds it from the API's ChatMessageDTO and adds the
 * send status, and ContentComparable compares it by id and by content. The nested enums carry
 * their wire strings so stored values can be parsed back with fromValue.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import com.ixretec.ixretec.api.utils.ContentComparable
import java.util.Date

/**
 * A message of an alarm chat as stored here, with its send state.
 */
data class ChatMessage(
    val id: String,
    val createdAt: Date?,
    val type: TypeEnum?,
    val message: String?,
    val channelId: String,
    val company: Company,
    val account: Account,
    val status: StatusEnum,
) : ContentComparable {
    /**
     * Whether the signed-in account wrote it; set when the chat is shown, never stored or sent.
     */
    @Transient
    var mine: Boolean = false

    override fun areIdsEqual(other: ContentComparable?): Boolean = other is ChatMessage && other.id == id

    /**
     * Uses data class equality, which covers only the constructor fields, so a change of mine is
     * not a content change but a change of status is.
     */
    override fun areContentsEqual(other: ContentComparable?): Boolean = other == this

    enum class TypeEnum(val value: String) {
        @SerializedName("text")
        TEXT("text"),
        @SerializedName("create_alarm")
        CREATE_ALARM("create_alarm"),
        @SerializedName("on_my_way")
        ON_MY_WAY("on_my_way"),
        @SerializedName("has_read")
        HAS_READ("has_read"),
        @SerializedName("closed")
        CLOSED("closed");

        override fun toString(): String = value

        /**
         * Maps a stored string back to its entry; an unknown or null string gives null rather than
         * an error.
         */
        companion object {
            @JvmStatic
            fun fromValue(value: String?): TypeEnum? = entries.firstOrNull { it.value == value }
        }
    }

    enum class StatusEnum(val value: String) {
        SENDING("sending"),
        SENT("sent"),
        FAILED("failed");

        override fun toString(): String = value

        companion object {
            @JvmStatic
            fun fromValue(value: String?): StatusEnum? = entries.firstOrNull { it.value == value }
        }
    }

    companion object {
        /**
         * Copies every DTO field unchanged and sets status, which the DTO lacks; mine keeps its
         * default false.
         */
        @JvmStatic
        fun fromDTO(dto: ChatMessageDTO, status: StatusEnum): ChatMessage =
            ChatMessage(dto.id, dto.createdAt, dto.type, dto.message, dto.channelId, dto.company, dto.account, status)
    }
}
