package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The outcome of one approval step.
 */
enum class ApprovalStepStatus {
    @SerializedName("pending")
    PENDING,
    @SerializedName("approved")
    APPROVED,
    @SerializedName("declined")
    DECLINED
}
