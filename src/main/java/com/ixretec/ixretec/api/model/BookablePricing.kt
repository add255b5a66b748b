package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * The price of a bookable: a rate text ("€5 per hour") and extra information.
 */
data class BookablePricing(
    val rate: String?,
    val information: String?,
) : Serializable
