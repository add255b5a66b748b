/*
 * Holds the single footfall chart item: a FootfallConfig, the chart rows, the range filters and
 * the active zone and interval filters, with getters that read config fields through. Its
 * comparison methods drive the adapter's DiffUtil callback, where every instance counts as the
 * same item, data-class equality decides whether anything changed, and the payload names the
 * halves to rebind.
 */
package com.ixretec.ixretec.ui.footfall

import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.FootfallConfig
import com.ixretec.ixretec.api.model.FootfallData
import com.ixretec.ixretec.api.model.Interval
import com.ixretec.ixretec.api.model.RangeFilter
import com.ixretec.ixretec.api.model.Zone
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges
import java.util.Date

data class FootfallChartViewData(
    private val config: FootfallConfig,
    val chartData: List<FootfallData>,
    val rangeFilters: List<RangeFilter>,
    val activeZoneFilter: Zone?,
    val activeIntervalFilter: Interval?
): ContentComparableChanges {

    companion object

    val lastSyncTime: Date? get() = config.lastSyncTime
    val providerName: String? get() = config.providerName
    val providerLogo: File? get() = config.providerLogo
    val zones: List<Zone> get() = config.zones
    val intervals: List<Interval> get() = config.intervals
    val unit: String? get() = config.unit

    /**
     * Always true, so a new list's item is always treated as an update of the old one.
     */
    override fun areIdsEqual(o: ContentComparable): Boolean = true

    override fun areContentsEqual(o: ContentComparable): Boolean {
        return this == o
    }

    /**
     * Only the keys of the map matter to the adapter; the stored values are this (old) item's. For
     * example, if only chartData differs the result is {"chart": …}, a new zone filter gives
     * {"config": …}, and both keys appear when both parts differ.
     */
    override fun getChangePayload(o: ContentComparable): Any? {
        val o = o as? FootfallChartViewData ?: return null
        val payload = hashMapOf<String, Any?>()
        if (
            config != o.config ||
            rangeFilters != o.rangeFilters ||
            activeIntervalFilter != o.activeIntervalFilter ||
            activeZoneFilter != o.activeZoneFilter) {
            payload["config"] = config
        }
        if (chartData != o.chartData) {
            payload["chart"] = chartData
        }
        return payload
    }
}
