package app.search.state

import android.app.Application
import androidx.lifecycle.asLiveData
import app.repository.SearchRepository
import app.repository.accountRepository
import app.repository.awaitSuspend
import app.repository.awaitValue
import app.repository.memoryDatabase
import app.repository.standInRetrofit
import com.ixretec.ixretec.api.services.SearchApi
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

/** J14: the discover tab's search: discover items first, results by category, recently opened items. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    private val search = """
        "search": {
          "discover": [{"id": "d-1", "icon": "booking", "name": "Book a room", "url": "exampleapp://booking"}],
          "result_categories": [
            {"name": "All", "type": "all", "count": 2, "results": [
              {"id": "srv-2", "title": "Parking", "reference": "srv-2", "source": "services", "type": "service", "control": "open"},
              {"id": "acc-2", "title": "Piet Baker", "reference": "acc-2", "source": "accounts", "type": "account", "control": "open"}]},
            {"name": "Services", "type": "service", "count": 1, "results": [
              {"id": "srv-2", "title": "Parking", "reference": "srv-2", "source": "services", "type": "service", "control": "open"}]}
          ]
        }
    """
    private val backend = BackendStandIn(StringReader(communitySeed(", $search")))
    private val db = memoryDatabase()

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    /** The view model on the stand-in at [port]; searches go to [searchPort]. */
    private fun viewModel(port: Int, searchPort: Int = port): SearchViewModel {
        val accounts = accountRepository(db, standInRetrofit(port))
        awaitSuspend { accounts.refreshAccount() }
        return SearchViewModel(SearchRepository(standInRetrofit(searchPort).create(SearchApi::class.java),
            db.universalSearchDao(), db.lastOpenedItemDao()), accounts)
    }

    @Test
    fun searchingShowsResultsByCategoryAndAnOpenedResultComesBackAsRecentlyOpened() {
        val viewModel = viewModel(backend.start(0))
        val states = viewModel.uiState.asLiveData()

        val start = states.awaitValue { it is SearchState.InitialStateLoaded } as SearchState.InitialStateLoaded
        assertEquals(listOf("Book a room"), start.discoverItems.map { it.name })

        viewModel.setSearchQuery("pa")
        val found = states.awaitValue { it is SearchState.Searching && !it.isLoading } as SearchState.Searching
        assertEquals(listOf("all", "service"), found.categories.map { it.type })
        assertEquals("all", found.selectedCategory.type)

        // The chosen tab stays chosen and shows its own results.
        viewModel.setSelectedCategory(found.categories[1])
        val tab = states.awaitValue { it is SearchState.Searching && it.selectedCategory.type == "service" } as SearchState.Searching
        val parking = tab.selectedCategory.results.single()
        viewModel.saveLastOpenedItem(parking)
        db.lastOpenedItemDao().getLastOpened("com-1").asLiveData().awaitValue { !it.isNullOrEmpty() }

        viewModel.clearSearch()
        val back = states.awaitValue {
            it is SearchState.InitialStateLoaded && it.lastOpenedItems.isNotEmpty()
        } as SearchState.InitialStateLoaded
        val recent = back.lastOpenedItems.single()
        assertEquals(parking, recent.item)
        assertEquals("service", recent.categoryName)
        assertEquals("com-1", recent.communityId)
    }

    @Test
    fun aSearchTheServerFailsIsAnErrorWithNothingToShow() {
        val viewModel = viewModel(backend.start(0), ServerSocket(0).use { it.localPort })
        val states = viewModel.uiState.asLiveData()

        viewModel.setSearchQuery("pa")

        assertEquals(SearchState.ErrorWithNoData(com.ixretec.ixretec.R.string.search_server_error),
            states.awaitValue { it is SearchState.ErrorWithNoData })
    }
}
