package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A grouping interval of the footfall chart (day, week, month).
 */
data class Interval(
    val key: String,
    val name: String,
) : Serializable
