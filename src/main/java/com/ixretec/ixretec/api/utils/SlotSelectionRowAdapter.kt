/*
 * Configures PolyTypeAdapter for slot rows on "row_type". The value "slot" maps to
 * "BookingSlotRowSlot", and any other value, or the fallback, maps to the header row.
 */
package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.BookingSlotRowHeader
import com.ixretec.ixretec.api.model.BookingSlotSelectionRow

class SlotSelectionRowAdapter: PolyTypeAdapter<BookingSlotSelectionRow>(
    discriminator = "row_type",
    fallback = BookingSlotRowHeader::class.java,
    createClass = { value -> if (value == "slot") { "BookingSlotRowSlot" } else { "BookingSlotRowHeader" } }
)
