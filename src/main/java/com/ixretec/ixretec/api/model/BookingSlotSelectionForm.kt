package com.ixretec.ixretec.api.model

/**
 * The slots of a bookable in a period, as rows of headers and slots, with the price of the
 * selection.
 */
data class BookingSlotSelectionForm(
    val scheme: BookingScheme?,
    val slots: List<BookingSlotSelectionRow> = emptyList(),
    val selection: BookingSlotSelectionSelected = BookingSlotSelectionSelected(null, null),
    val price: BookingSlotSelectionPrice? = null,
    val paging: Paging? = null,
) {
    /** The period shown (epoch seconds) and the offsets of the next and previous ones. */
    data class Paging(val current: Long, val next: Int?, val prev: Int?)
}
