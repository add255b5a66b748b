package com.ixretec.ixretec.api.model

/**
 * The chosen slots: their date, total duration and periods.
 */
data class BookingSlotSelectionSelected(
    val date: String?,
    val duration: String?,
    val selectedPeriods: List<TurnoverPeriod> = emptyList(),
    val startPeriodKey: String? = null,
    val endPeriodKey: String? = null,
)
