package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Whether a slot can be taken.
 */
enum class BookingSlotRowState {
    @SerializedName("available")
    AVAILABLE,
    @SerializedName("selected")
    SELECTED,
    @SerializedName("unavailable")
    UNAVAILABLE
}
