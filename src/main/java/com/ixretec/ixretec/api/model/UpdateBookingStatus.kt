package com.ixretec.ixretec.api.model

/**
 * Body of an approval-state change of a booking.
 */
data class UpdateBookingStatus(
    val approvalState: Booking.ApprovalState,
    val reason: String? = null,
)
