/*
 * Exercises TargetingViewModel against a seeded backend with two targeting categories and one
 * group's recipients. One category has a server-preselected exclusion and the other a preselected
 * inclusion. show() starts collecting the view model's flows and then sets the base context for
 * community com-1, which loads the categories. Each selection change is checked twice: in the
 * query body held at the community's targeting/query path, and in the wording of
 * querySentenceIncluding. The last test reads recipients through TargetingRecipientsDataSource
 * instead of the view model.
 */
package com.ixretec.ixretec.ui.targeting

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.di2.AppModule
import app.repository.awaitValue
import app.repository.paging.TargetingRecipientsDataSource
import app.repository.standInRetrofit
import com.google.gson.JsonObject
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.services.TargetingApi
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.ListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.idleMainUntil
import stubs.backend.BackendStandIn
import java.io.StringReader

/** J24: choosing the audience of a message from the targeting categories, and its recipients. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TargetingViewModelTest {
    /**
     * Streets has t-1 preselected as excluded, and Roles has r-1 preselected as included, so a
     * query can be posted as soon as the categories load, before any toggle. The recipients key is
     * the path for group q-1 with the kind "company".
     */
    private val backend = BackendStandIn(StringReader("""
        {
          "communities/com-1/targeting/categories": [
            {"id": "streets", "name": "Streets", "data_source": "local", "prefix_start": "living in", "prefix_default": "and in",
             "targets": [{"id": "t-1", "name": "Church Lane"}, {"id": "t-2", "name": "Market Street"}],
             "selected_included_targets": [], "selected_excluded_targets": [{"id": "t-1", "name": "Church Lane"}]},
            {"id": "roles", "name": "Roles", "data_source": "local", "prefix_start": "being", "prefix_default": "and",
             "targets": [{"id": "r-1", "name": "Owner"}],
             "selected_included_targets": [{"id": "r-1", "name": "Owner"}], "selected_excluded_targets": []}
          ],
          "communities/com-1/groups/q-1/recipients/company": [
            {"id": "acc-1", "name": "Jane Doe"}, {"id": "acc-2", "name": "Piet Baker"}
          ]
        }
    """.trimIndent()))
    /**
     * The same api instance serves both the view model and the recipients data source in the last
     * test.
     */
    private val api = standInRetrofit(backend.start(0)).create(TargetingApi::class.java)
    /**
     * The view model gets the app's targeting strings from the Robolectric application, so
     * sentence checks compare against real resources.
     */
    private val viewModel = TargetingViewModel(api, AppModule.provideTargetingStrings(RuntimeEnvironment.getApplication()))

    @After
    fun stop() = backend.stop()

    /** Collects the screen's flows as the dropdown dialog does while it is shown. */
    private fun show() {
        // All three collectors run in viewModelScope and are started before setBaseContext, so the
        // loading that the context triggers is observed by them.
        viewModel.viewModelScope.launch { viewModel.listToShow.collect {} }
        viewModel.viewModelScope.launch { viewModel.queryResult.collect {} }
        viewModel.viewModelScope.launch { viewModel.querySentenceIncluding.collect {} }
        viewModel.setBaseContext("com-1", "ch-news", null)
    }

    @Test
    fun choosingATargetOfACategoryPostsTheQueryAndWordsTheAudience() {
        show()
        // Categories are listed first, in the seed's order.
        idleMainUntil { viewModel.listToShow.value.isNotEmpty() }
        assertEquals(listOf("Streets", "Roles"), viewModel.listToShow.value.map { (it as ListItem.CategoryItem).name })

        // Toggling a category item opens its targets rather than selecting it, so the list then
        // begins with TargetItems.
        viewModel.toggleItem(viewModel.listToShow.value.first())
        idleMainUntil { viewModel.listToShow.value.firstOrNull() is ListItem.TargetItem }
        val market = viewModel.listToShow.value.map { it as ListItem.TargetItem }.single { it.name == "Market Street" }
        // The copy carries the wanted state, true here to select. The search test passes false to
        // deselect.
        viewModel.toggleItem(market.copy(isSelected = true))

        // include grows to two entries: Roles with its preselected r-1, and Streets with the new
        // choice.
        idleMainUntil { posted()?.getAsJsonArray("include")?.size() == 2 }
        val include = posted()!!.getAsJsonArray("include").map { it.asJsonObject }
        // Roles comes before Streets in include, so the new Streets entry is second with t-2 as
        // its only target, and t-1 is not among its included targets.
        assertEquals(listOf("roles", "streets"), include.map { it.get("category").asString })
        assertEquals("t-2", include[1].getAsJsonArray("targets").single().asString)
        // The sentence and the selection state in the list catch up asynchronously, so each is
        // waited for separately.
        idleMainUntil { viewModel.querySentenceIncluding.value.contains("Market Street") }
        assertTrue(viewModel.listToShow.value.map { it as ListItem.TargetItem }.single { it.id == "t-2" }.isSelected)
    }

    @Test
    fun theServersPreselectionStartsTheQueryAndClearingEmptiesBothModes() {
        show()
        // With no toggle made, the first posted query comes from the server's preselection alone:
        // t-1 excluded and r-1 included.
        idleMainUntil { posted() != null }
        assertEquals("t-1", posted()!!.getAsJsonArray("exclude")[0].asJsonObject.getAsJsonArray("targets")[0].asString)
        assertEquals("r-1", posted()!!.getAsJsonArray("include")[0].asJsonObject.getAsJsonArray("targets")[0].asString)
        idleMainUntil { viewModel.querySentenceIncluding.value.contains("Owner") }
        // "being" is Roles' prefix_start, the word that opens its clause in the sentence.
        assertTrue(viewModel.querySentenceIncluding.value.contains("being"))

        viewModel.clearSelection()

        // The test waits on include first, then checks exclude in the same posted body.
        idleMainUntil { posted()!!.getAsJsonArray("include").size() == 0 }
        assertEquals(0, posted()!!.getAsJsonArray("exclude").size())
        val everyone = RuntimeEnvironment.getApplication().getString(R.string.targeting_all_users_in_channel)
        // With nothing selected, the sentence falls back to the app's string for all users in the
        // channel.
        idleMainUntil { viewModel.querySentenceIncluding.value.toString() == everyone }
        assertEquals(everyone, viewModel.querySentenceIncluding.value.toString())
    }

    @Test
    fun aSelectedTargetFoundBySearchIsDeselectedThere() {
        show()
        // Waits until the preselected Owner is worded, so the search starts from a selected
        // target.
        idleMainUntil { viewModel.querySentenceIncluding.value.contains("Owner") }

        // "Own" matches only Owner among the seeded targets, so the filtered list holds a single
        // TargetItem.
        viewModel.setSearchQuery("Own")
        idleMainUntil { viewModel.listToShow.value.firstOrNull() is ListItem.TargetItem }
        viewModel.toggleItem((viewModel.listToShow.value.single() as ListItem.TargetItem).copy(isSelected = false))

        // Roles stays in include with an empty targets array rather than being dropped.
        idleMainUntil { posted()!!.getAsJsonArray("include")[0].asJsonObject.getAsJsonArray("targets").size() == 0 }
        assertEquals(0, posted()!!.getAsJsonArray("include")[0].asJsonObject.getAsJsonArray("targets").size())
    }

    @Test
    fun theRecipientsOfAGroupAreListedAsTargetsOfItsKind() {
        // This scope runs on the main dispatcher under a SupervisorJob and is cancelled at the
        // end. It drives the data source without any view model.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // The group's id and communityId match the seeded recipients path.
        val group = QuickList().apply { id = "q-1"; communityId = "com-1" }
        val recipients = TargetingRecipientsDataSource(scope, api, "company", group).getRecipients()

        val shown = recipients.awaitValue { !it.isNullOrEmpty() }

        assertEquals(listOf("Jane Doe", "Piet Baker"), shown.map { it.name })
        // Every recipient gets the same categoryId: the kind "company" with "q" in front.
        assertEquals(setOf("qcompany"), shown.map { it.categoryId }.toSet())
        scope.cancel()
    }

    /**
     * Reads what the backend holds under the query path. It stays null until a query has been
     * posted, and later reads see the newer body.
     */
    private fun posted() = backend.get("communities/com-1/targeting/query") as JsonObject?
}
