package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The state of an item that moves along a workflow (issue, form submission, discount).
 */
enum class WorkflowStatus {
    @SerializedName("none")
    NONE,
    @SerializedName("open")
    OPEN,
    @SerializedName("pending")
    PENDING,
    @SerializedName("in_progress")
    IN_PROGRESS,
    @SerializedName("user_input")
    USER_INPUT,
    @SerializedName("approved")
    APPROVED,
    @SerializedName("declined")
    DECLINED,
    @SerializedName("resolved")
    RESOLVED,
    @SerializedName("closed")
    CLOSED,
    @SerializedName("cancelled")
    CANCELLED
}
