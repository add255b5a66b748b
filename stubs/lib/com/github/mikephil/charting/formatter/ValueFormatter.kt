// Stand-in for MPAndroidChart (not served): turns axis values into labels.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase
import kotlin.math.abs

open class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()

    open fun getAxisLabel(value: Float, axis: AxisBase?): String = getFormattedValue(value)
}

/** Shortens large values: 1500 is "1.5k", 2000000 is "2m". */
class LargeValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val units = listOf(1e12 to "t", 1e9 to "b", 1e6 to "m", 1e3 to "k")
        val (divisor, suffix) = units.firstOrNull { abs(value) >= it.first } ?: (1.0 to "")
        val scaled = value / divisor
        val text = if (scaled % 1.0 == 0.0) scaled.toLong().toString() else String.format("%.1f", scaled)
        return text + suffix
    }
}
