package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * Body and result of a status change of a warning.
 */
data class Status(var status: StatusEnum? = null) : Serializable {
    enum class StatusEnum {
        @com.google.gson.annotations.SerializedName("open")
        OPEN,
        @com.google.gson.annotations.SerializedName("pending")
        PENDING,
        @com.google.gson.annotations.SerializedName("closed")
        CLOSED
    }
}
