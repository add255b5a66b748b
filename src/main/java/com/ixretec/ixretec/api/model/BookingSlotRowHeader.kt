package com.ixretec.ixretec.api.model

/**
 * A heading row of the slot picker, such as a day.
 */
data class BookingSlotRowHeader(
    override val name: String?,
) : BookingSlotSelectionRow()
