package com.ixretec.ixretec.api.model

/**
 * The slots of a bookable in a period, as rows of headers and slots, with the price of the
 * selection.
 */
data class BookingSlotSelectionForm(
    val scheme: BookingScheme?,
    val rows: List<BookingSlotSelectionRow> = emptyList(),
    val selected: BookingSlotSelectionSelected? = null,
    val price: BookingSlotSelectionPrice? = null,
)
