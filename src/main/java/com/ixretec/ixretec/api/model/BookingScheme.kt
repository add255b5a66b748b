package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * How many slots one booking may take.
 */
data class BookingScheme(
    val minSlots: Int = 1,
    val maxSlots: Int = 1,
) : Serializable
