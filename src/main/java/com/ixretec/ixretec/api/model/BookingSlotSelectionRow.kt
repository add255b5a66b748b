package com.ixretec.ixretec.api.model

/**
 * One row of the slot picker; row_type picks a header or a slot (SlotSelectionRowAdapter).
 */
abstract class BookingSlotSelectionRow {
    abstract val name: String?
}
