package com.ixretec.ixretec.api.model

/**
 * The count of one period and of the same period a year earlier.
 */
data class FootfallData(
    val period: TurnoverPeriod,
    val value: Double?,
    val periodPreviousYear: TurnoverPeriod,
    val valuePreviousYear: Double?,
    val deltas: List<TurnoverDeltas>? = null,
)
