// Stand-in for MPAndroidChart (not served): bar entries, data sets and their grouping.
package com.github.mikephil.charting.data

import android.graphics.Color

open class Entry(var x: Float, var y: Float, var data: Any? = null)

class BarEntry(x: Float, y: Float, data: Any?) : Entry(x, y, data)

class BarDataSet(val entries: List<BarEntry>, val label: String) {
    var color: Int = Color.rgb(140, 234, 255)
    var highLightColor: Int = Color.rgb(255, 187, 115)
    var isHighlightEnabled: Boolean = true
    internal var valueTextColor: Int = Color.BLACK
    internal var drawValues: Boolean = true

    val entryCount: Int get() = entries.size
}

class BarData(vararg dataSets: BarDataSet) {
    val dataSets: List<BarDataSet> = dataSets.toList()
    var barWidth: Float = 0.85f

    /** Entries of all data sets together. */
    val entryCount: Int get() = dataSets.sumOf { it.entryCount }

    fun getDataSetByIndex(index: Int): BarDataSet = dataSets[index]

    fun setValueTextColor(color: Int) = dataSets.forEach { it.valueTextColor = color }

    fun setDrawValues(enabled: Boolean) = dataSets.forEach { it.drawValues = enabled }

    /**
     * Lays the n-th entries of all data sets side by side as one group per x step, starting at
     * [fromX]: each group is (barWidth + barSpace) per data set plus [groupSpace] wide, and each
     * entry's x becomes the centre of its bar.
     */
    fun groupBars(fromX: Float, groupSpace: Float, barSpace: Float) {
        val groupWidth = dataSets.size * (barWidth + barSpace) + groupSpace
        val groups = dataSets.maxOfOrNull { it.entryCount } ?: 0
        for (group in 0 until groups) {
            val start = fromX + group * groupWidth + groupSpace / 2f
            dataSets.forEachIndexed { index, set ->
                set.entries.getOrNull(group)?.x = start + barSpace / 2f + index * (barWidth + barSpace) + barWidth / 2f
            }
        }
    }
}
