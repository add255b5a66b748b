// Stand-in for MPAndroidChart (not served): a view from a layout, drawn over the chart at the highlighted bar.
package com.github.mikephil.charting.components

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {
    var chartView: BarChart? = null

    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }

    /** Where the marker is drawn, relative to the highlighted point. */
    open fun getOffset(): MPPointF = MPPointF(0f, 0f)

    /** Called with the highlighted entry before drawing; lays the marker out for its new content. */
    open fun refreshContent(entry: Entry?, highlight: Highlight?) {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(unspecified, unspecified)
        layout(0, 0, measuredWidth, measuredHeight)
    }

    internal fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val offset = getOffset()
        val chartWidth = chartView?.width ?: Int.MAX_VALUE
        val x = (posX + offset.x).coerceIn(0f, (chartWidth - width).coerceAtLeast(0).toFloat())
        val y = (posY + offset.y).coerceAtLeast(0f)
        canvas.save()
        canvas.translate(x, y)
        draw(canvas)
        canvas.restore()
    }
}
