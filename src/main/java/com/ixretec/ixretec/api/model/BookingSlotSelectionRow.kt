package com.ixretec.ixretec.api.model

import com.google.gson.annotations.JsonAdapter
import com.ixretec.ixretec.api.utils.SlotSelectionRowAdapter

/**
 * One row of the slot picker; row_type picks a header or a slot (SlotSelectionRowAdapter).
 */
@JsonAdapter(SlotSelectionRowAdapter::class)
abstract class BookingSlotSelectionRow {
    abstract val name: String?
}
