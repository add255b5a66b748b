package com.ixretec.ixretec.api.model

import java.io.Serializable
import java.util.Date

/**
 * A free period of a bookable.
 */
data class BookableSlot(
    val startDate: Date,
    val endDate: Date,
) : Serializable
