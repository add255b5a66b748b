package com.ixretec.ixretec.api.model

/**
 * The price of the chosen slots: rate, calculated total and an indication text.
 */
data class BookingSlotSelectionPrice(
    val rate: String?,
    val calculated: String?,
    val indication: String?,
)
