package com.ixretec.ixretec.api.model

import java.util.Date

/**
 * A footfall report as the API lists it.
 */
data class FootfallReportDTO(
    val id: String,
    val title: String?,
    val description: String?,
    val createdAt: Date?,
)
