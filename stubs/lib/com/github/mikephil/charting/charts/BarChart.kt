// Stand-in for MPAndroidChart (not served): a plain bar chart view that draws the data, axes, legend and marker it is given.
package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Shows a window of the x range (at most the visible maximum wide) that a horizontal drag
 * scrolls; a tap highlights the bar under it, of a data set that allows it, and shows the marker.
 */
class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var data: BarData? = null
        set(value) {
            field = value
            highlight = null
            invalidate()
        }
    /**
     * The description is never drawn here, unlike MPAndroidChart, which draws an enabled
     * description's text in a corner of the chart.
     */
    var description: Description? = Description()
    var isHighlightPerDragEnabled = true
    var marker: MarkerView? = null
    val xAxis = XAxis()
    val axisLeft = YAxis()
    /**
     * The right axis is never drawn here, unlike MPAndroidChart, which draws it by default.
     */
    val axisRight = YAxis()
    val legend = Legend()

    private var drawGridBackground = false
    private var visibleMin = 0f
    private var visibleMax = Float.MAX_VALUE
    private var windowStart = 0f
    private var phase = 1f
    private var highlight: Highlight? = null
    private var highlightedEntry: BarEntry? = null
    private var downX = 0f
    private var lastX = 0f
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 11 * density }
    private val content = RectF()

    /** The chart offers no zoom gestures, so zoom settings change nothing. */
    fun setPinchZoom(enabled: Boolean) {}
    fun setScaleEnabled(enabled: Boolean) {}
    fun setDrawGridBackground(enabled: Boolean) { drawGridBackground = enabled }
    /** Borders are drawn only when enabled, and the chart has no border switch, so this changes nothing. */
    fun setBorderColor(color: Int) {}
    fun setVisibleXRangeMinimum(range: Float) { visibleMin = range; invalidate() }
    fun setVisibleXRangeMaximum(range: Float) { visibleMax = range; invalidate() }

    /** Grows the bars from nothing over the longer of the two durations. */
    fun animateXY(durationX: Int, durationY: Int) {
        // Only the bar heights animate here, on one shared phase. MPAndroidChart animates the x
        // and y phases each over its own duration.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = maxOf(durationX, durationY).toLong()
            addUpdateListener { phase = it.animatedValue as Float; invalidate() }
        }.start()
    }

    /** Scrolls so that [xValue] is at the left edge, as far as the x range allows. */
    fun moveViewToAnimated(xValue: Float, yValue: Float, axis: YAxis.AxisDependency, duration: Long) {
        // yValue and axis are ignored here. MPAndroidChart also centres the view vertically on
        // yValue.
        ValueAnimator.ofFloat(windowStart, xValue).apply {
            this.duration = duration
            addUpdateListener { windowStart = it.animatedValue as Float; invalidate() }
        }.start()
    }

    private fun xMin() = xAxis.axisMinimum ?: 0f
    private fun xMax() = xAxis.axisMaximum
        ?: (data?.dataSets?.flatMap { it.entries }?.maxOfOrNull { it.x + 1f } ?: 1f)
    private fun range() = (xMax() - xMin()).coerceAtMost(visibleMax).coerceAtLeast(minOf(visibleMin, xMax() - xMin()))
        .coerceAtLeast(0.0001f)
    private fun start() = windowStart.coerceIn(xMin(), maxOf(xMin(), xMax() - range()))
    private fun yMin() = axisLeft.axisMinimum ?: 0f
    /**
     * axisLeft's axisMaximum is ignored here, and the top always comes from the data.
     * MPAndroidChart uses a set axis maximum.
     */
    private fun yMax(): Float {
        val top = data?.dataSets?.flatMap { it.entries }?.maxOfOrNull { it.y } ?: 0f
        val granule = axisLeft.granularity.coerceAtLeast(0.0001f)
        return maxOf(ceil(top * 1.1f / granule) * granule, yMin() + granule)
    }
    private fun px(x: Float) = content.left + (x - start()) / range() * content.width()
    private fun py(y: Float) = content.bottom - (y - yMin()) / (yMax() - yMin()) * content.height()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = data ?: return
        val textHeight = paint.textSize
        val yLabels = yTicks().map { it to axisLeft.valueFormatter.getAxisLabel(it, axisLeft) }
        val labelWidth = yLabels.maxOfOrNull { paint.measureText(it.second) } ?: 0f
        val legendHeight = if (legend.isEnabled) textHeight * 2 else 0f
        val legendTop = legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP
        content.set(
            paddingLeft + (if (axisLeft.isEnabled) labelWidth + 8 * density else 0f),
            paddingTop + textHeight + (if (legendTop) legendHeight else 0f),
            width - paddingRight - 8 * density,
            height - paddingBottom - textHeight * 2 - (if (legendTop) 0f else legendHeight)
        )
        if (content.width() <= 0 || content.height() <= 0) return
        if (drawGridBackground) {
            paint.color = 0xFFF0F0F0.toInt(); canvas.drawRect(content, paint)
        }
        drawYAxis(canvas, yLabels)
        canvas.save()
        canvas.clipRect(content.left, 0f, content.right, height.toFloat())
        drawBars(canvas, data)
        drawXLabels(canvas)
        canvas.restore()
        if (legend.isEnabled) drawLegend(canvas, data, if (legendTop) paddingTop.toFloat() else content.bottom + textHeight * 2)
        val entry = highlightedEntry
        val marker = marker
        if (entry != null && marker != null) {
            marker.refreshContent(entry, highlight)
            marker.draw(canvas, px(entry.x), py(entry.y * phase))
        }
    }

    private fun yTicks(): List<Float> {
        val step = maxOf(axisLeft.granularity, niceStep((yMax() - yMin()) / 5f))
        val first = ceil(yMin() / step) * step
        return generateSequence(first) { it + step }.takeWhile { it <= yMax() + step / 1000 }.toList()
    }

    private fun niceStep(raw: Float): Float {
        if (raw <= 0f) return 1f
        var magnitude = 1f
        while (magnitude * 10 <= raw) magnitude *= 10
        while (magnitude > raw) magnitude /= 10
        return listOf(1f, 2f, 5f, 10f).map { it * magnitude }.first { it >= raw }
    }

    private fun drawYAxis(canvas: Canvas, labels: List<Pair<Float, String>>) {
        if (!axisLeft.isEnabled) return
        paint.strokeWidth = density
        for ((value, label) in labels) {
            val y = py(value)
            if (axisLeft.drawGridLines) {
                paint.color = axisLeft.axisLineColor and 0x40FFFFFF
                paint.pathEffect = axisLeft.gridDash?.let { DashPathEffect(it, 0f) }
                canvas.drawLine(content.left, y, content.right, y, paint)
                paint.pathEffect = null
            }
            paint.color = axisLeft.textColor
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(label, content.left - 4 * density, y + paint.textSize / 3, paint)
        }
        paint.color = axisLeft.axisLineColor
        if (axisLeft.drawAxisLine) canvas.drawLine(content.left, content.top, content.left, content.bottom, paint)
        if (xAxis.drawAxisLine) {
            paint.color = xAxis.axisLineColor
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint)
        }
    }

    /**
     * No value labels are drawn above the bars here, whatever drawValues says. MPAndroidChart
     * draws them while it is on.
     */
    private fun drawBars(canvas: Canvas, data: BarData) {
        val half = data.barWidth / 2f
        paint.style = Paint.Style.FILL
        for (set in data.dataSets) {
            for (entry in set.entries) {
                paint.color = if (entry === highlightedEntry) set.highLightColor else set.color
                canvas.drawRect(px(entry.x - half), py(entry.y * phase), px(entry.x + half), py(yMin()), paint)
            }
        }
    }

    /**
     * No vertical grid lines are drawn for the x axis here, though MPAndroidChart draws them while
     * the axis's grid lines are on.
     */
    private fun drawXLabels(canvas: Canvas) {
        if (!xAxis.isEnabled) return
        paint.color = xAxis.textColor
        paint.textAlign = Paint.Align.CENTER
        val step = xAxis.granularity.coerceAtLeast(0.0001f)
        val shift = if (xAxis.centerAxisLabels) step / 2f else 0f
        var x = floor(start() / step) * step
        val y = if (xAxis.position == XAxis.XAxisPosition.BOTTOM) content.bottom + paint.textSize * 1.5f else content.top - 4 * density
        while (x <= start() + range()) {
            if (x + shift < xMax()) canvas.drawText(xAxis.valueFormatter.getAxisLabel(x + shift, xAxis), px(x + shift), y, paint)
            x += step
        }
    }

    private fun drawLegend(canvas: Canvas, data: BarData, top: Float) {
        val size = paint.textSize
        val items = data.dataSets.map { it.color to it.label }
        val widths = items.map { size * 1.5f + paint.measureText(it.second) + size }
        val horizontal = legend.orientation == Legend.LegendOrientation.HORIZONTAL
        var x = when (legend.horizontalAlignment) {
            Legend.LegendHorizontalAlignment.LEFT -> content.left
            Legend.LegendHorizontalAlignment.CENTER -> (width - (if (horizontal) widths.sum() else widths.max())) / 2f
            Legend.LegendHorizontalAlignment.RIGHT -> width - paddingRight - (if (horizontal) widths.sum() else widths.max())
        }
        var y = top + size
        paint.textAlign = Paint.Align.LEFT
        items.forEachIndexed { index, (color, label) ->
            paint.color = color
            if (legend.form == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + size / 2, y - size / 3, size / 2, paint)
            else canvas.drawRect(x, y - size * 0.8f, x + size, y + size * 0.2f, paint)
            // Legend labels take the x axis's text colour here. MPAndroidChart's legend has its
            // own text colour, black by default.
            paint.color = xAxis.textColor
            canvas.drawText(label, x + size * 1.5f, y, paint)
            if (horizontal) x += widths[index] else y += size * 1.5f
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; lastX = event.x
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                windowStart = start() - (event.x - lastX) / content.width() * range()
                lastX = event.x
                if (isHighlightPerDragEnabled) highlightAt(event.x, toggle = false)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                if (abs(event.x - downX) < 8 * density) highlightAt(event.x)
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    /** Highlights the bar under [touchX]; with [toggle], touching the highlighted bar again clears it. */
    private fun highlightAt(touchX: Float, toggle: Boolean = true) {
        val data = data ?: return
        val half = data.barWidth / 2f
        var found: Pair<Int, BarEntry>? = null
        data.dataSets.forEachIndexed { index, set ->
            if (!set.isHighlightEnabled) return@forEachIndexed
            set.entries.firstOrNull { touchX in px(it.x - half)..px(it.x + half) }?.let { found = index to it }
        }
        val hit = found
        if (hit == null || (toggle && hit.second === highlightedEntry)) {
            highlight = null; highlightedEntry = null
        } else {
            highlight = Highlight(hit.second.x, hit.second.y, hit.first)
            highlightedEntry = hit.second
        }
        invalidate()
    }
}
