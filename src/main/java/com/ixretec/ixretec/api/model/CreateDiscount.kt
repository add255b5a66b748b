package com.ixretec.ixretec.api.model

import java.time.OffsetDateTime

/**
 * Body of a discount a member submits.
 */
data class CreateDiscount(
    val expirationDate: OffsetDateTime?,
    val title: String,
    val description: String,
    val terms: String,
)
