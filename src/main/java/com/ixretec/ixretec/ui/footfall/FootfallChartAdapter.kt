/*
 * Shows footfall data in a RecyclerView as a grouped bar chart that compares each period with the
 * previous year, under a header with the last sync time, the provider logo and zone, interval and
 * range filter spinners. The DiffUtil callback hands identity, equality and the change payload to
 * FootfallChartViewData, so a partial update can rebind only the header and filters ("config") or
 * only the bars ("chart"). Each chart bind builds new entries, data sets, axis formatter and
 * marker from the view data. Spinner choices go back out through FilterListener, with the first
 * row and "nothing selected" both reported as null.
 */
package com.ixretec.ixretec.ui.footfall

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.FootfallData
import com.ixretec.ixretec.api.model.Interval
import com.ixretec.ixretec.api.model.RangeFilter
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.Zone
import com.ixretec.ixretec.util.resolveColor
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import app.datetime.DateTimeHelper
import databinding.ChartMarkerBinding
import databinding.FootfallChartBinding
import spinner.MySpinnerAdapter
import viewextensions.hide
import viewextensions.show

class FootfallChartAdapter(
    private val filterListener: FilterListener
) : ListAdapter<FootfallChartViewData, FootfallChartAdapter.ChartViewHolder>(
    object : DiffUtil.ItemCallback<FootfallChartViewData>() {
        /**
         * areIdsEqual returns true for every pair of FootfallChartViewData, so an old and a new
         * item always count as the same item and a change arrives as an update with a payload, not
         * as a removal and an insert.
         */
        override fun areItemsTheSame(
            oldItem: FootfallChartViewData,
            newItem: FootfallChartViewData
        ): Boolean = oldItem.areIdsEqual(newItem)

        override fun areContentsTheSame(
            oldItem: FootfallChartViewData,
            newItem: FootfallChartViewData
        ): Boolean = oldItem.areContentsEqual(newItem)

        /**
         * The payload is a map whose keys name the halves that changed, built by the view data
         * from the old item against the new one; it is null when the new item is not a
         * FootfallChartViewData.
         */
        override fun getChangePayload(
            oldItem: FootfallChartViewData,
            newItem: FootfallChartViewData
        ): Any? = oldItem.getChangePayload(newItem)
    }
) {

    // Receives filter choices made by the user; null means the placeholder row at position 0 was
    // chosen or nothing is selected.
    interface FilterListener {
        fun onZoneSelected(zone: Zone?)
        fun onIntervalSelected(interval: Interval?)
        fun onRangeFilterSelected(filter: RangeFilter?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartViewHolder {
        val binding = FootfallChartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChartViewHolder(binding, filterListener)
    }

    override fun onBindViewHolder(holder: ChartViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // The payload map from getChangePayload tells which half to rebind: "config" for the header
    // and filters, "chart" for the bars. Other keys are ignored, and the keys of every payload
    // are read.
    override fun onBindViewHolder(holder: ChartViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        val item = getItem(position)
        // Keys are merged into a set, so each half is rebound at most once even when several
        // payloads were queued; a payload map with no keys rebinds nothing.
        payloads.flatMap { (it as Map<String, Any>).keys }.toSet().forEach { key ->
            when(key) {
                "chart" -> {
                    holder.bindChart(item)
                }
                "config" -> {
                    holder.bindConfig(item)
                }
            }
        }
    }

    class ChartViewHolder(
        private val binding: FootfallChartBinding,
        val filterListener: FilterListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(chartView: FootfallChartViewData) {
            bindConfig(chartView)
            bindChart(chartView)
        }

        /**
         * Each data item becomes two bars at the same x, its index: with three items the x values
         * are 0, 1 and 2. Both entries carry the FootfallData as their data for the marker, and
         * periods is built in the same order so the axis formatter can map x back to a period.
         */
        fun bindChart(viewData: FootfallChartViewData) {
            val periods = mutableListOf<TurnoverPeriod>()
            val currentYearEntries = mutableListOf<BarEntry>()
            val previousYearEntries = mutableListOf<BarEntry>()
            for ((index, item) in viewData.chartData.withIndex()) {
                val index = index.toFloat()
                val current = item.value
                currentYearEntries.add(BarEntry(index, current.toFloat(), item))
                // A missing previous-year value is drawn as a bar of height zero, so both data
                // sets keep the same entry count.
                val previous = item.valuePreviousYear?.toFloat() ?: 0f
                previousYearEntries.add(BarEntry(index, previous, item))
                periods.add(item.period)
            }
            val currentYearDataSet = BarDataSet(currentYearEntries, binding.root.context.getString(R.string.this_year)).apply {
                color = binding.root.context.resolveColor(R.attr.ChartAccent1)
                highLightColor = binding.root.context.resolveColor(R.attr.ChartHighlight)
            }
            val previousYearDataSet =
                BarDataSet(previousYearEntries, binding.root.context.getString(R.string.last_year)).apply {
                    color = ContextCompat.getColor(binding.root.context, R.color.nd_grey)
                    // Only current-year bars can be highlighted, so the marker opens only for
                    // them.
                    isHighlightEnabled = false
                }
            // groupBars places data sets in this order, so in each group the previous-year bar
            // sits left of the current-year bar.
            val data = BarData(previousYearDataSet, currentYearDataSet)
            setupChart(binding.chart, data, PeriodAxisFormatter(periods), viewData.unit)
            // With no periods there is nothing to pan to; otherwise the view is moved to x = last
            // index over 1500 ms, for example to 11 with twelve periods.
            if (periods.size > 0) {
                binding.chart.moveViewToAnimated(
                    periods.size - 1f,
                    0f,
                    YAxis.AxisDependency.LEFT,
                    1500
                )
            }
        }

        private fun setupChart(
            chart: BarChart,
            data: BarData,
            xAxisValueFormatter: ValueFormatter,
            unit: String?
        ) {
            // zoom is the largest number of periods shown at once; the bar sizes are chosen so
            // that each group fills one x unit, as worked out below.
            val barSize = 0.30f
            val barSpace = 0.05f
            val groupSpace = 0f
            val zoom = 5f
            data.barWidth = barSize
            // groupBars takes (fromX, groupSpace, barSpace), so groups start at x 0 with 0.30
            // between groups and 0.05 after each bar: (0.30 + 0.05) × 2 + 0.30 = 1.0 per group,
            // which matches granularity 1 and an axis that ends at the entry count.
            data.groupBars(groupSpace, barSize, barSpace)
            val textColor = binding.root.context.resolveColor(R.attr.textColorPrimary)
            data.setValueTextColor(textColor)
            data.setDrawValues(false)
            chart.data = data
            chart.description = null
            chart.isHighlightPerDragEnabled = false
            // Chart Behavior
            chart.setPinchZoom(false)
            chart.setScaleEnabled(false)
            chart.setDrawGridBackground(false)
            // Chart xAxis
            val xAxis = chart.xAxis
            xAxis.valueFormatter = xAxisValueFormatter
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.granularity = 1f
            xAxis.textColor = textColor
            xAxis.axisLineColor = textColor
            // With grouped bars each group spans [i, i + 1], so centered labels fall under the
            // middle of a group rather than on its left edge.
            xAxis.setCenterAxisLabels(true)
            xAxis.axisMinimum = 0f
            // Data set 0 is the previous-year set, which has one entry per period just like the
            // current-year set: twelve periods give an axis from 0 to 12.
            xAxis.axisMaximum = data.getDataSetByIndex(0).entryCount.toFloat()
            // Chart y Axis (left)
            val yAxis = chart.axisLeft
            yAxis.setDrawAxisLine(true)
            yAxis.axisMinimum = 0.1f
            yAxis.granularity = 1f
            yAxis.textColor = textColor
            yAxis.axisLineColor = textColor
            yAxis.valueFormatter = LargeValueFormatter()
            yAxis.setDrawGridLines(true)
            yAxis.enableGridDashedLine(10f, 10f, 0f)
            // Chart y Axis (right)
            val yAxisRight = chart.axisRight
            yAxisRight.axisMinimum = 0f
            yAxisRight.isEnabled = false
            // Legend
            val legend = chart.legend
            legend.isEnabled = true
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            legend.orientation = Legend.LegendOrientation.HORIZONTAL
            legend.form = Legend.LegendForm.CIRCLE
            // Marker view
            val markerView = FootfallMarkerView(binding.root.context, unit)
            markerView.chartView = chart
            chart.marker = markerView
            // Visible-range limits are only set when there are entries: three entries give a
            // minimum of 3 and a maximum of 5 periods, while twelve give 5 and 5, so five groups
            // are shown and the rest are reached by scrolling.
            if (data.entryCount > 0) {
                val inititalZoom = if (data.getDataSetByIndex(0).entryCount < zoom) {
                    data.getDataSetByIndex(0).entryCount.toFloat()
                } else {
                    zoom
                }
                chart.setVisibleXRangeMinimum(inititalZoom)
                chart.setVisibleXRangeMaximum(zoom)
            }

            chart.setBorderColor(textColor)
            chart.animateXY(1000, 1000)
        }


        /**
         * Fills the header and rebuilds all three filter spinners from the view data; it is called
         * alone when the payload holds "config".
         */
        fun bindConfig(chartView: FootfallChartViewData) {
            val context = binding.root.context
            // Last Sync Date
            chartView.lastSyncTime?.let { date ->
                binding.lastSyncText.text = context.getString(
                    R.string.last_sync_date_s,
                    DateTimeHelper.createDateFormat("dd-MM-yyyy HH:mm").format(date)
                )
            }
            // Provider Name
            val providerName = chartView.providerName
            binding.providerNameText.text = context.getString(R.string.footfall_in_stores)
            // Provider Logo
            chartView.providerLogo?.let {
                Glide.with(binding.providerLogo)
                    .load(it)
                    .fitCenter()
                    .into(binding.providerLogo)
            }

            // Zone Filter
            val zones = chartView.zones
            // The listeners below map position 0 to null, so this placeholder row stands for "no
            // zone filter"; its label comes from resources and its id is empty.
            val emptyZone = Zone("", context.getString(R.string.storefront_header))
            val zoneAdapter = MySpinnerAdapter(
                context,
                zones,
                emptyZone,
                { zone -> zone.name },
                R.layout.simple_spinner_item_for_filter
            )
            binding.filterZone.adapter = zoneAdapter
            // A zone spinner is shown only when there are at least two zones to choose from.
            if (chartView.zones.size < 2) {
                binding.filterZone.hide()
            } else {
                binding.filterZone.show()
            }
            // The selection is set with no listener attached, so restoring the active filter from
            // the view data is not reported to filterListener as a new choice. The listener is
            // attached afterwards in every case.
            binding.filterZone.onItemSelectedListener = null
            // With no active zone filter, setSelection is not called and the spinner keeps the
            // selection its new adapter starts with.
            if (chartView.activeZoneFilter != null) {
                binding.filterZone.setSelection(
                    zoneAdapter.getPosition(chartView.activeZoneFilter),
                    false
                )
            }
                binding.filterZone.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position == 0) {
                            filterListener.onZoneSelected(null)
                        } else {
                            // The cast needs every row after the placeholder to be a Zone.
                            filterListener.onZoneSelected(binding.filterZone.adapter.getItem(position) as Zone)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        filterListener.onZoneSelected(null)
                    }
                }

            // Interval Filter
            val intervals = chartView.intervals
            val emptyInterval = Interval("", context.getString(R.string.footfall_time_interval))
            val intervalAdapter = MySpinnerAdapter(
                context,
                intervals,
                emptyInterval,
                { interval -> interval.name },
                R.layout.simple_spinner_item_for_filter
            )
            binding.filterInterval.adapter = intervalAdapter
            // Same rule as for zones: the interval spinner is shown only with two or more
            // intervals.
            if (chartView.intervals.size < 2) {
                binding.filterInterval.hide()
            } else {
                binding.filterInterval.show()
            }
            // Same pattern as the zone filter: the selection is set without a listener, and the
            // listener is attached afterwards in every case.
            binding.filterInterval.onItemSelectedListener = null
            if (chartView.activeIntervalFilter != null) {
                binding.filterInterval.setSelection(
                    intervalAdapter.getPosition(chartView.activeIntervalFilter),
                    false
                )
            }
                binding.filterInterval.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position == 0) {
                            filterListener.onIntervalSelected(null)
                        } else {
                            filterListener.onIntervalSelected(binding.filterInterval.adapter.getItem(position) as Interval)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        filterListener.onIntervalSelected(null)
                    }
                }

            // Range Filter
            val rangeFilters = chartView.rangeFilters
            // The range spinner is rebuilt only when there are range filters; with an empty list
            // its adapter, selection and listener are left as they are.
            if (rangeFilters.isNotEmpty()) {
                binding.filterRange.onItemSelectedListener = null
                val filterEmpty = RangeFilter("", context.getString(R.string.period))
                val filterAdapter = MySpinnerAdapter(
                    context,
                    rangeFilters,
                    filterEmpty,
                    { it.name },
                    R.layout.simple_spinner_item_for_filter
                )
                binding.filterRange.adapter = filterAdapter
                // The active range is the first filter flagged selected; unlike zone and interval,
                // it comes from the filter list itself and not from a separate field of the view
                // data.
                val activeFilter = rangeFilters.find { it.selected }
                binding.filterRange.setSelection(filterAdapter.getPosition(activeFilter), false)
                binding.filterRange.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position == 0) {
                            filterListener.onRangeFilterSelected(null)
                        } else {
                            filterListener.onRangeFilterSelected(binding.filterRange.adapter.getItem(position) as RangeFilter)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        filterListener.onRangeFilterSelected(null)
                    }
                }
            }
        }

        /**
         * Popup drawn over a highlighted bar, showing its value and period, the previous-year
         * value and period and, when present, the delta against last year.
         */
        private class FootfallMarkerView(
            context: Context,
            private val unit: String?
        ) : MarkerView(context, R.layout.chart_marker) {

            private val binding = ChartMarkerBinding.bind(this)

            /**
             * Centers the marker horizontally over the touched point and lifts it 5 px above it: a
             * 200 × 80 marker gets the offset (-100, -85).
             */
            override fun getOffset(): MPPointF {
                val x = -(width / 2).toFloat()
                val y = -height.toFloat() - 5f
                return MPPointF(x, y)
            }

            override fun refreshContent(entry: Entry?, highlight: Highlight?) {
                // The cast works for entries that carry FootfallData, which every entry built in
                // bindChart does.
                val footfallData = entry?.data as FootfallData
                // Current period and value
                val valueStr = Utils.formatNumber(entry.y, 0, true)
                val valueWithUnitStr = unit?.let { "$valueStr $unit" } ?: valueStr
                binding.valueText.text = valueWithUnitStr
                binding.periodText.text = footfallData.period.getChartNameLong()
                // Previous period and value
                val previousValueStr = footfallData.valuePreviousYear?.let {
                    val formattedStr = Utils.formatNumber(it.toFloat(), 0, true)
                    unit?.let { unit -> "$formattedStr $unit" } ?: formattedStr
                }
                binding.previousPeriodText.text = footfallData.periodPreviousYear.getChartNameLong()
                // With no previous-year value the text is cleared, so a recycled marker shows no
                // stale value.
                binding.previousValueText.text = previousValueStr ?: ""
                // Delta compared to last year
                footfallData.deltas.lastYearPeriod?.let { delta ->
                    binding.delta.text = TurnoverDeadlineLine.formatDelta(context, delta)
                    binding.delta.show()
                } ?: binding.delta.hide()

                // Called last because MarkerView measures and lays itself out here, and that must
                // happen after the texts change size.
                super.refreshContent(entry, highlight)
            }
        }

        private class PeriodAxisFormatter(
            private val periods: List<TurnoverPeriod>
        ): ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // The float x value is cut to an index, so a centered label at 0.5 reads period 0;
                // an index outside the list falls back to the raw number, e.g. "12.5" with twelve
                // periods.
                return periods.getOrNull(value.toInt())?.getChartNameShort() ?: value.toString()
            }
        }
    }
}
