package com.ixretec.ixretec.api.model

/**
 * The count of one period and of the same period a year earlier.
 */
data class FootfallData(
    val period: TurnoverPeriod,
    val value: Double,
    val periodPreviousYear: TurnoverPeriod,
    val valuePreviousYear: Double?,
    val deltas: Deltas = Deltas(null),
) {
    /** The change against the same period a year earlier, as a fraction. */
    data class Deltas(val lastYearPeriod: Double?)
}
