package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Whether a paid registration is paid.
 */
enum class PaymentStatus {
    @SerializedName("pending")
    PENDING,
    @SerializedName("paid")
    PAID,
    @SerializedName("failed")
    FAILED
}
