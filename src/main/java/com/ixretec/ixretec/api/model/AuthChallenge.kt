/*
 * Holds one verification attempt of a sign-in factor as Gson reads it; id and status are both
 * nullable, and a status string Gson cannot match stays null.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * A verification of a factor and its outcome.
 */
data class AuthChallenge(
    val id: String?,
    val status: Status?,
) {
    enum class Status {
        @SerializedName("pending")
        PENDING,
        @SerializedName("approved")
        APPROVED,
        @SerializedName("rejected")
        REJECTED,
        @SerializedName("expired")
        EXPIRED,
        @SerializedName("error")
        ERROR
    }
}
