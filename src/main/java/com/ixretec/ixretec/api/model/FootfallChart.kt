package com.ixretec.ixretec.api.model

/**
 * Footfall figures per period, with the filters the chart offers and the ones applied.
 */
data class FootfallChart(
    val data: List<FootfallData> = emptyList(),
    val rangeFilters: List<RangeFilter>? = null,
    val activeFilters: ActiveFilters? = null,
) {
    data class ActiveFilters(
        val range: String?,
        val zone: String?,
        val interval: String?,
    )
}
