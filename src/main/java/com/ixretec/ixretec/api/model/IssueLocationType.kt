package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Where an issue is: at the reporter's company, a map point, another named place, or nowhere.
 */
enum class IssueLocationType(val value: String) {
    @SerializedName("company")
    COMPANY("company"),
    @SerializedName("gps")
    GPS("gps"),
    @SerializedName("other")
    OTHER("other"),
    @SerializedName("none")
    NONE("none");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String?): IssueLocationType? = entries.firstOrNull { it.value == value }
    }
}
