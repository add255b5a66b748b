// Stand-in for MPAndroidChart (not served): chart axes and the chart description.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

open class AxisBase {
    var isEnabled: Boolean = true
    var textColor: Int = Color.BLACK
    var axisLineColor: Int = Color.GRAY
    var granularity: Float = 1f
    var axisMinimum: Float? = null
    var axisMaximum: Float? = null
    var valueFormatter: ValueFormatter = ValueFormatter()
    internal var drawGridLines = true
    internal var drawAxisLine = true
    internal var centerAxisLabels = false
    internal var gridDash: FloatArray? = null

    fun setDrawGridLines(enabled: Boolean) { drawGridLines = enabled }
    fun setDrawAxisLine(enabled: Boolean) { drawAxisLine = enabled }
    fun setCenterAxisLabels(enabled: Boolean) { centerAxisLabels = enabled }

    /**
     * phase is ignored here, and MPAndroidChart passes it to the dash effect.
     */
    fun enableGridDashedLine(lineLength: Float, spaceLength: Float, phase: Float) {
        gridDash = floatArrayOf(lineLength, spaceLength)
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position: XAxisPosition = XAxisPosition.TOP
}

class YAxis : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }
}

class Description(var text: String = "")
