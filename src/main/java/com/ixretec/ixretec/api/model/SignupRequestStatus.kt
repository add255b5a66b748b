/*
 * Lists the states a sign-up request can be in, each tied to its wire string. Gson uses that
 * string through SerializedName, and fromValue uses it too.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The state of a sign-up request.
 */
enum class SignupRequestStatus(val value: String) {
    @SerializedName("awaiting_email_confirm")
    AWAITING_EMAIL_CONFIRM("awaiting_email_confirm"),
    @SerializedName("awaiting_request_accept")
    AWAITING_REQUEST_ACCEPT("awaiting_request_accept"),
    @SerializedName("signup_completed")
    SIGNUP_COMPLETED("signup_completed"),
    @SerializedName("signup_rejected")
    SIGNUP_REJECTED("signup_rejected"),
    @SerializedName("signup_canceled")
    SIGNUP_CANCELED("signup_canceled");

    /**
     * Returns the wire string, so concatenation and logging show, for example, signup_completed.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Searches entries in order. A null or unknown string gives null rather than an exception.
         */
        @JvmStatic
        fun fromValue(value: String?): SignupRequestStatus? = entries.firstOrNull { it.value == value }
    }
}
