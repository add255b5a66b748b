/*
 * Lists issue states with one string each, used by Gson and as value, which toString returns;
 * fromValue maps a string back, yielding null for null or unknown input.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The state of a warning or issue.
 */
enum class IssueStatus(val value: String) {
    @SerializedName("open")
    OPEN("open"),
    @SerializedName("in_progress")
    IN_PROGRESS("in_progress"),
    @SerializedName("resolved")
    RESOLVED("resolved"),
    @SerializedName("closed")
    CLOSED("closed");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String?): IssueStatus? = entries.firstOrNull { it.value == value }
    }
}
