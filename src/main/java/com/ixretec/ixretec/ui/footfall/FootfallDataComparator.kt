/*
 * Orders footfall entries by the millisecond start time of their period, earliest first, for
 * sorting chart points.
 */
package com.ixretec.ixretec.ui.footfall

import com.ixretec.ixretec.api.model.FootfallData
import java.util.Comparator

/**
 * Compares [FootfallData] by start time ascending
 */
class FootfallDataComparator : Comparator<FootfallData> {
    override fun compare(left: FootfallData, right: FootfallData): Int {
        return compareValues(left.period.startDate.time, right.period.startDate.time)
    }
}
