/*
 * Opens the footfall service from the services list and checks the bar chart built from the seeded
 * chart data: a previous-year set and a current-year set, with x labels from each period's short
 * name. The second test edits the seeded JSON in place, adding two zones before the service opens
 * and changing the chart value after it loads, then picks a zone in the spinner and waits until
 * the chart shows the new value. SEED holds one weekly period with 120 visitors this year and 90
 * the year before.
 */
package com.ixretec.ixretec.ui.footfall

import android.widget.Spinner
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.JsonParser
import com.ixretec.ixretec.R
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
import servicejobs.shown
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
        // When data is null, it.data?.entryCount != 0 is true, so the trailing null check is what
        // keeps a chart without data from passing.
        Phone.until("the chart's bars") { shownViews().any { it is BarChart && it.data?.entryCount != 0 && it.data != null } }
        val chart = shownViews().filterIsInstance<BarChart>().single()
        // Destructures the first two data sets, previous year first, then this year.
        val (lastYear, thisYear) = chart.data!!.dataSets
        // 90 comes from value_previous_year and 120 from value, in set order.
        assertEquals(listOf(90f, 120f), lastYear.entries.map { it.y } + thisYear.entries.map { it.y })
        // x 0.5 lies in the first bar's slot, labelled with the period's chart_name_short, W1.
        assertEquals("W1", chart.xAxis.valueFormatter.getAxisLabel(0.5f, chart.xAxis))
    }

    @Test
    fun choosingAZoneLoadsTheChartForThatZone() {
        // The service counts in two zones, and no zone is chosen yet.
        val config = app.backend.get("communities/com-1/services").asJsonArray[0].asJsonObject.getAsJsonObject("config")
        // Changing the config before the service opens makes it load with two zones.
        config.add("zones", JsonParser.parseString("""[{"id": "z-1", "name": "North"}, {"id": "z-2", "name": "South"}]"""))
        openService(app, "Visitors")
        app.await("Counted at the three entrances")
        Phone.until("the chart's bars") { shownViews().any { it is BarChart && it.data?.entryCount != 0 && it.data != null } }

        // The stand-in answers with the South entrance's count from now on.
        app.backend.get("communities/com-1/footfall/chart").asJsonObject.getAsJsonArray("data")[0].asJsonObject.addProperty("value", 40.0)
        (shown("the zone filter") { it.id == R.id.filterZone } as Spinner).setSelection(2)
        // dataSets[1] is this year's set; after the selection it must hold only the 40 just
        // written, not the earlier 120.
        Phone.until("the South entrance's bars") {
            shownViews().filterIsInstance<BarChart>().single().data!!.dataSets[1].entries.map { it.y } == listOf(40f)
        }
    }

    companion object {
        /**
         * One period serves as both the current and the previous-year period.
         */
        private const val PERIOD = """{"id": "w1", "chart_name_short": "W1", "start_date": "2026-12-07T00:00:00Z"}"""
        /**
         * Keys are backend paths the app reads: the services list, the chart and the reports.
         */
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
