package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Who answers a survey: each company once, or each account.
 */
enum class SurveyUserType(val value: String) {
    @SerializedName("company")
    COMPANY("company"),
    @SerializedName("account")
    ACCOUNT("account");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String?): SurveyUserType? = entries.firstOrNull { it.value == value }
    }
}
