package com.ixretec.ixretec.api.model

import java.util.Date

/**
 * Settings of a footfall or energy service: provider, unit, zones and intervals.
 */
data class FootfallConfig(
    val description: String?,
    val providerName: String?,
    val providerLogo: File?,
    val unit: String?,
    val lastSyncTime: Date?,
    val zones: List<Zone> = emptyList(),
    val intervals: List<Interval> = emptyList(),
) : ServiceConfig()
