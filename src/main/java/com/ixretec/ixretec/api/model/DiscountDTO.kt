package com.ixretec.ixretec.api.model

import java.time.OffsetDateTime
import java.util.Date

/**
 * A discount as the API gives it.
 */
data class DiscountDTO(
    val id: String,
    val serviceId: String?,
    val title: String?,
    val description: String?,
    val terms: String?,
    val discount: String?,
    val expirationDate: OffsetDateTime?,
    val createdAt: Date?,
    val fromMember: Company,
    val isFavorite: Boolean = false,
    val isNew: Boolean = false,
)
