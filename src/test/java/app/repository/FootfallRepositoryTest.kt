package app.repository

import android.app.Application
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.ServiceCategory
import com.ixretec.ixretec.api.services.FootfallApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import java.io.StringReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J56: the energy chart and a missing chart, read from the backend stand-in (the footfall screen: FootfallJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class FootfallRepositoryTest {
    /**
     * The two charts differ in value (120 against 4500) and in zone, which lets a test tell which
     * one was fetched.
     */
    private val backend = BackendStandIn(StringReader("""
        {
          "communities/com-1/footfall/chart": {
            "data": [{"period": {"id": "w1", "name_short": "W1"}, "value": 120.0, "value_previous_year": 90.0}],
            "range_filters": [{"key": "last_week", "name": "Last week"}, {"key": "last_month", "name": "Last month"}],
            "active_filters": {"range": "last_week", "zone": null, "interval": "day"}
          },
          "communities/com-1/energyconsumption/chart": {
            "data": [{"period": {"id": "m1", "name_short": "Jan"}, "value": 4500.0}],
            "active_filters": {"range": null, "zone": "z-2", "interval": "month"}
          }
        }
    """.trimIndent()))
    private lateinit var db: IxretecDatabase
    private lateinit var repository: FootfallRepository

    @Before
    fun start() {
        val port = backend.start(0)
        db = memoryDatabase()
        repository = FootfallRepository(standInRetrofit(port).create(FootfallApi::class.java), db)
    }

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun energyServiceReadsTheEnergyChartNotTheFootfallOne() {
        // Passes range null, zone z-2 and interval month with a service of the energy consumption
        // type.
        val chart = repository.getFootfallChart("com-1", service(IxretecService.ENERGYCONSUMPTION.value), null, "z-2", "month").awaitFinished()

        // 4500 appears only in the energy chart, so a footfall read would fail here; the delta of
        // 0.0 demands an exact match.
        assertEquals(4500.0, chart.data!!.data.single().value!!, 0.0)
        assertEquals("z-2", chart.data!!.activeFilters!!.zone)
    }

    @Test
    fun chartOfACommunityWithoutFootfallIsAnError() {
        // com-9 has no chart of either kind in the seed.
        val chart = repository.getFootfallChart("com-9", service(IxretecService.FOOTFALL.value), null, null, null).awaitFinished()

        assertEquals(Resource.Status.ERROR, chart.status)
        assertNull(chart.data)
    }

    /**
     * Builds a service for com-1 in which only serviceType varies between the tests.
     */
    private fun service(type: String) = Service(
        id = "svc-1", name = "Visitors", category = ServiceCategory("cat-1", "Statistics", 0, "com-1", false),
        cover = null, icon = "chart", serviceType = type,
        communityId = "com-1", order = 0, pinned = false, webUrl = null, content = null, config = null,
        isAdmin = null, isEditor = null,
    )
}
