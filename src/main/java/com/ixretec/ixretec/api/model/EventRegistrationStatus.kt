package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The state of an event registration.
 */
enum class EventRegistrationStatus {
    @SerializedName("pending")
    PENDING,
    @SerializedName("registered")
    REGISTERED,
    @SerializedName("cancelled")
    CANCELLED
}
