package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * Something members can book: a room, a spot, a tool.
 */
data class Bookable(
    val id: String,
    val serviceId: String?,
    val communityId: String?,
    val name: String,
    val description: String?,
    val note: String?,
    val policy: String?,
    val location: String?,
    val capacity: String?,
    val category: BookableCategory,
    val coverImage: File?,
    val attachments: List<File> = emptyList(),
    val media: List<File> = emptyList(),
    val pricing: BookablePricing?,
    val upcomingSlots: List<BookableSlot>?,
    val isApprovalRequired: Boolean = false,
    val scheme: BookingScheme? = null,
    val questions: List<SurveyQuestion>? = null,
) : Serializable
