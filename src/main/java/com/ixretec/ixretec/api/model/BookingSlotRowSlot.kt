package com.ixretec.ixretec.api.model

/**
 * A selectable slot row.
 */
data class BookingSlotRowSlot(
    override val name: String?,
    val period: TurnoverPeriod,
    val state: BookingSlotRowState,
    val counter: String? = null,
    val reason: String? = null,
) : BookingSlotSelectionRow()
