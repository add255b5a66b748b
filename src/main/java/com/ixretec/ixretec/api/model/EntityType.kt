/*
 * Names the kinds of company entity, using the same lowercase string as the JSON name and as
 * toString.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The kind of a company entity.
 */
enum class EntityType(val value: String) {
    @SerializedName("company")
    COMPANY("company"),
    @SerializedName("household")
    HOUSEHOLD("household"),
    @SerializedName("community")
    COMMUNITY("community");

    override fun toString(): String = value

    companion object {
        /**
         * Matches value exactly and returns null for null or an unknown string; for example,
         * "Company" gives null.
         */
        @JvmStatic
        fun fromValue(value: String?): EntityType? = entries.firstOrNull { it.value == value }
    }
}
