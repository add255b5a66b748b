/*
 * Carries one second sign-in factor; Gson maps the lowercase wire strings to Status, and an absent
 * status or factor type stays null.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * A second sign-in factor of the account.
 */
data class AuthFactor(
    val id: String,
    val factorType: FactorType?,
    val status: Status?,
) {
    enum class Status {
        @SerializedName("unverified")
        UNVERIFIED,
        @SerializedName("verified")
        VERIFIED
    }
}
