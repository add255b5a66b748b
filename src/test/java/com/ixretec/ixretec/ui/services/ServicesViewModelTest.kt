/*
 * Drives ServicesViewModel against a BackendStandIn seeded from JSON, through an account
 * repository and a ServicesRepository that share one in-memory database. Each test builds the view
 * model with viewModel(port), which refreshes the account before the view model exists. It then
 * calls loadServices or requestService and waits on the LiveData until the load finishes. Some
 * tests change the seeded JSON through backend.get, before or between loads, to change what the
 * next fetch returns. The backend is stopped and the database closed after every test.
 */
package com.ixretec.ixretec.ui.services

import android.app.Application
import androidx.lifecycle.asLiveData
import app.di.AppExecutors
import app.repository.ServicesRepository
import app.repository.accountRepository
import app.repository.awaitFinished
import app.repository.awaitSuspend
import app.repository.awaitValue
import app.repository.memoryDatabase
import app.repository.standInRetrofit
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ButtonContentBlock
import com.ixretec.ixretec.api.model.LinkType
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.ServiceCategory
import com.ixretec.ixretec.api.model.TextContentBlock
import com.ixretec.ixretec.api.services.ServicesApi
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.homescreen.communitySeed
import java.io.StringReader
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J15 (and the services of J14's discover tab): the community's services by category, and one service page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServicesViewModelTest {
    /**
     * There are three services in two categories. Getting here has order 1 and Facilities order 2,
     * so the expected list puts cat-g with srv-2 ahead of cat-f with srv-1 and srv-3, even though
     * srv-2's own order is 2.
     */
    private val services = """
        "communities/com-1/services": [
          {"id": "srv-1", "name": "Book a room", "icon": "booking", "service_type": "booking", "community_id": "com-1",
           "order": 1, "pinned": false, "category": {"id": "cat-f", "name": "Facilities", "order": 2, "is_other": false}},
          {"id": "srv-2", "name": "Parking", "icon": "car", "service_type": "custom", "community_id": "com-1",
           "order": 2, "pinned": false, "category": {"id": "cat-g", "name": "Getting here", "order": 1, "is_other": false},
           "content": [
             {"content_type": "TextContentBlock", "text": "Open day and night"},
             {"content_type": "ButtonContentBlock", "link_type": "phone", "title": "Call the desk", "url": "tel:0101234567"}
           ]},
          {"id": "srv-3", "name": "Lockers", "icon": "lock", "service_type": "custom", "community_id": "com-1",
           "order": 3, "pinned": false, "category": {"id": "cat-f", "name": "Facilities", "order": 2, "is_other": false}}
        ]
    """
    /**
     * The services string starts with a comma, so communitySeed can append it as further members
     * of its seed object.
     */
    private val backend = BackendStandIn(StringReader(communitySeed(", $services")))
    private val db = memoryDatabase()

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    /** The view model on the stand-in at [port]; the services are asked for at [servicesPort]. */
    private fun viewModel(port: Int, servicesPort: Int = port): ServicesViewModel {
        val accounts = accountRepository(db, standInRetrofit(port))
        // The account refresh is awaited before the view model is built, so the account repository
        // already holds the account when the view model reads it.
        awaitSuspend { accounts.refreshAccount() }
        // servicesPort defaults to port. Passing a different port makes only the services API
        // point elsewhere.
        return ServicesViewModel(ServicesRepository(AppExecutors(), db.servicesDao(),
            standInRetrofit(servicesPort).create(ServicesApi::class.java)), accounts)
    }

    @Test
    fun theServicesListIsGroupedUnderItsCategoriesInTheirOrderAndAServiceOpensWithItsBlocks() {
        val viewModel = viewModel(backend.start(0))
        viewModel.loadServices(reload = true)

        val list = viewModel.contentItems.awaitFinished()
        // The list is one flat sequence: each category is followed by its services, and the
        // mapping reads a category's id or a service's id accordingly.
        assertEquals(listOf("cat-g", "srv-2", "cat-f", "srv-1", "srv-3"), list.data!!.map {
            if (it is ServiceCategory) it.id else (it as Service).id
        })

        // srv-2 is the custom service that has content in the seed, so its page can be checked
        // block by block in seed order.
        viewModel.requestService("com-1", "srv-2", reload = false)
        val page = viewModel.getService().awaitFinished().data!!
        assertEquals("Parking", page.name)
        assertEquals("Open day and night", (page.content!![0] as TextContentBlock).text)
        val call = page.content!![1] as ButtonContentBlock
        assertEquals(LinkType.PHONE, call.linkType)
        assertEquals("tel:0101234567", call.url)
    }

    @Test
    fun servicesOnlyInTheOtherCategoryAreListedWithoutAHeader() {
        // Before the view model exists, every service is moved into one category flagged is_other.
        // The expected list then holds only services, with no category header.
        backend.get("communities/com-1/services").asJsonArray.forEach {
            it.asJsonObject.add("category", com.google.gson.JsonParser.parseString(
                """{"id": "cat-o", "name": "Other", "order": 9, "is_other": true}"""))
        }
        val viewModel = viewModel(backend.start(0))
        viewModel.loadServices(reload = true)

        val list = viewModel.contentItems.awaitFinished()
        assertEquals(listOf("srv-1", "srv-2", "srv-3"), list.data!!.map { (it as Service).id })
    }

    @Test
    fun aPullToRefreshFetchesTheListAgain() {
        val viewModel = viewModel(backend.start(0))
        viewModel.loadServices(reload = true)
        viewModel.contentItems.awaitFinished()

        // srv-1 is renamed in the seed only after the first load, so Book a desk can appear only
        // through a second fetch started by triggerReload.
        backend.get("communities/com-1/services").asJsonArray[0].asJsonObject.addProperty("name", "Book a desk")
        viewModel.triggerReload()
        viewModel.contentItems.awaitValue { it?.data.orEmpty().any { item -> (item as? Service)?.name == "Book a desk" } }
    }

    @Test
    fun aListThatCannotBeFetchedIsANetworkErrorWithNoServices() {
        // ServerSocket(0) takes a free port and use closes it at once, so nothing listens there.
        // Services calls fail to connect, while the account still reaches the backend.
        val viewModel = viewModel(backend.start(0), ServerSocket(0).use { it.localPort })
        viewModel.loadServices(reload = true)

        // The failure may arrive as plain ErrorState or as ErrorWithData. The second assert covers
        // both cases: no data at all, or an empty map.
        val state = viewModel.uiState.asLiveData().awaitValue { it is ServiceListState.ErrorState }
        assertEquals(R.string.general_network_error, (state as ServiceListState.ErrorState).messageRes)
        assertEquals(emptyMap<ServiceCategory, List<Service>>(), (state as? ServiceListState.ErrorWithData)?.services.orEmpty())
    }
}
