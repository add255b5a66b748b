package com.ixretec.ixretec.ui.footfall

import com.github.mikephil.charting.charts.BarChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp
import servicejobs.openService
import servicejobs.shownViews

/** J56 from the signed-in start: the footfall service's chart, opened from the services list. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class FootfallJobsTest {
    private val app = SignedInApp(SEED)

    @Before fun start() = app.start()
    @After fun stop() = app.stop()

    @Test
    fun theServiceShowsThisYearsAndLastYearsVisitorsPerWeek() {
        // The Services tab, as a user opens the services list.
        openService(app, "Visitors")

        app.await("Counted at the three entrances")
        Phone.until("the chart's bars") { shownViews().any { it is BarChart && it.data?.entryCount != 0 && it.data != null } }
        val chart = shownViews().filterIsInstance<BarChart>().single()
        val (lastYear, thisYear) = chart.data!!.dataSets
        assertEquals(listOf(90f, 120f), lastYear.entries.map { it.y } + thisYear.entries.map { it.y })
        assertEquals("W1", chart.xAxis.valueFormatter.getAxisLabel(0.5f, chart.xAxis))
    }

    companion object {
        private const val PERIOD = """{"id": "w1", "chart_name_short": "W1", "start_date": "2026-12-07T00:00:00Z"}"""
        const val SEED = """{
          "communities/com-1/services": [{"id": "svc-f", "name": "Visitors", "icon": "chart", "service_type": "footfall",
            "community_id": "com-1", "order": 1, "pinned": false,
            "category": {"id": "cat-1", "name": "Statistics", "order": 0, "community_id": "com-1", "is_other": false},
            "config": {"service_config_type": "Footfall", "description": "Counted at the three entrances", "unit": "visitors", "zones": [],
              "intervals": [{"key": "week", "name": "Week"}, {"key": "month", "name": "Month"}]}}],
          "communities/com-1/footfall/chart": {
            "data": [{"period": $PERIOD, "value": 120.0, "period_previous_year": $PERIOD, "value_previous_year": 90.0}],
            "range_filters": [{"key": "last_week", "name": "Last week"}], "active_filters": {"range": "last_week", "interval": "week"}},
          "communities/com-1/footfall/reports": []
        }"""
    }
}
