/*
 * Maps publish states to wire strings, through @SerializedName for Gson and through value for
 * toString; fromValue matches exactly and returns null for null or unknown input.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Whether a message is out, planned or a draft.
 */
enum class PublishStatus(val value: String) {
    @SerializedName("published")
    PUBLISHED("published"),
    @SerializedName("scheduled")
    SCHEDULED("scheduled"),
    @SerializedName("draft")
    DRAFT("draft");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String?): PublishStatus? = entries.firstOrNull { it.value == value }
    }
}
