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

/** J14: the discover tab's search: its category rule and its error branch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    /**
     * The seeded search answer has an all category with two results and a service category with
     * one.
     */
    private val search = """
        "search": {
          "discover": [],
          "result_categories": [
            {"name": "All", "type": "all", "count": 2, "results": [
              {"id": "srv-2", "title": "Parking", "reference": "srv-2", "source": "services", "type": "service", "control": "open"},
              {"id": "acc-2", "title": "Piet Baker", "reference": "acc-2", "source": "accounts", "type": "account", "control": "open"}]},
            {"name": "Services", "type": "service", "count": 1, "results": [
              {"id": "srv-2", "title": "Parking", "reference": "srv-2", "source": "services", "type": "service", "control": "open"}]}
          ]
        }
    """
    /**
     * communitySeed is given the search entry as a fragment that starts with a comma.
     */
    private val backend = BackendStandIn(StringReader(communitySeed(", $search")))
    private val db = memoryDatabase()

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    /** The view model on the stand-in at [port]; searches go to [searchPort]. */
    private fun viewModel(port: Int, searchPort: Int = port): SearchViewModel {
        // The account is refreshed before the view model is built, on the same database the view
        // model reads.
        val accounts = accountRepository(db, standInRetrofit(port))
        awaitSuspend { accounts.refreshAccount() }
        return SearchViewModel(SearchRepository(standInRetrofit(searchPort).create(SearchApi::class.java),
            db.universalSearchDao(), db.lastOpenedItemDao()), accounts)
    }

    /** The rule the discover tab's search (DiscoveryJobsTest) rests on: a chosen tab outlives a new query and files what is opened. */
    @Test
    fun theChosenCategoryStaysForTheNextQueryAndNamesTheOpenedResultsCategory() {
        val viewModel = viewModel(backend.start(0))
        val states = viewModel.uiState.asLiveData()

        viewModel.setSearchQuery("p")
        // Waits for the first finished search before a category is chosen from it.
        val found = states.awaitValue { it is SearchState.Searching && !it.isLoading } as SearchState.Searching
        viewModel.setSelectedCategory(found.categories.first { it.type == "service" })
        viewModel.setSearchQuery("park")
        // The wait needs the new query and the kept service category in the same state.
        val tab = states.awaitValue {
            it is SearchState.Searching && it.searchQuery == "park" && it.selectedCategory.type == "service"
        } as SearchState.Searching
        // The service category holds only the parking result.
        assertEquals(listOf("Parking"), tab.selectedCategory.results.map { it.title })

        viewModel.saveLastOpenedItem(tab.selectedCategory.results.single())
        // The DAO's flow for com-1 is read until it holds an item.
        val recent = db.lastOpenedItemDao().getLastOpened("com-1").asLiveData().awaitValue { !it.isNullOrEmpty() }
        // The opened item is filed under the chosen category's type, service.
        assertEquals("service", recent.single().categoryName)
    }

    @Test
    fun aSearchTheServerFailsIsAnErrorWithNothingToShow() {
        val viewModel = viewModel(backend.start(0), ServerSocket(0).use { it.localPort })
        val states = viewModel.uiState.asLiveData()

        viewModel.setSearchQuery("pa")

        // The error state is expected to carry the search server error string resource.
        assertEquals(SearchState.ErrorWithNoData(com.ixretec.ixretec.R.string.search_server_error),
            states.awaitValue { it is SearchState.ErrorWithNoData })
    }
}
