/*
 * Maps each message kind to its wire string in two ways: @SerializedName drives Gson, while value
 * backs toString and fromValue for code that handles the raw string itself.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The kind of a message; the wire value ("msg_type") picks the Message subclass.
 */
enum class MsgTypeEnum(val value: String) {
    @SerializedName("message")
    MESSAGE("message"),
    @SerializedName("event")
    EVENT("event"),
    @SerializedName("question")
    QUESTION("question"),
    @SerializedName("dynamic_supply")
    DYNAMICSUPPLY("dynamic_supply"),
    @SerializedName("alert")
    ALERT("alert"),
    @SerializedName("issue")
    ISSUE("issue"),
    @SerializedName("issue_v2")
    ISSUEV2("issue_v2");

    override fun toString(): String = value

    companion object {
        /**
         * Matches exactly and case-sensitively, and returns null for null or unknown strings
         * instead of throwing.
         */
        @JvmStatic
        fun fromValue(value: String?): MsgTypeEnum? = entries.firstOrNull { it.value == value }
    }
}
