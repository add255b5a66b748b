/*
 * Drives the search screen by turning the typed query, the active community and the chosen result
 * tab into one SearchState stream. The query and community id are paired and sent to the
 * repository, and each new pair replaces the previous search. The community also feeds a separate
 * stream of last opened items. uiState merges the search resource, the selected tab and those
 * items through buildUiState, which reads the previous uiState to keep old results during loading
 * and writes the chosen tab back. Callers change input through setSearchQuery, setSelectedCategory
 * and clearSearch, and saveLastOpenedItem records a tapped result only while results are shown.
 */
package app.search.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.SearchRepository
import app.repository.UniversalSearchQuery
import com.ixretec.ixretec.api.model.LastOpenedItem
import com.ixretec.ixretec.api.model.SearchResultCategory
import com.ixretec.ixretec.api.model.UniversalSearchResponse
import com.ixretec.ixretec.api.model.UniversalSearchResult
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SearchViewModel(
    private val searchRepository: SearchRepository,
    accountRepository: AccountRepository,
) : ViewModel() {
    /**
     * Raw text typed by the user; an empty string is the discover view rather than a search.
     */
    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query
    /**
     * Tab the user picked, or the one buildUiState fell back to; null until the first successful
     * non-empty search, and reset by clearSearch.
     */
    private val selectedCategory = MutableStateFlow<SearchResultCategory?>(null)

    /**
     * Active environment with nulls dropped and consecutive equal values skipped, so a repeated
     * emission of the same environment starts no new search.
     */
    private val environment = accountRepository.activeEnvironmentFlow
        .filterNotNull()
        .distinctUntilChanged()

    /**
     * Environments without a community id give null and are filtered out, so no search runs until
     * one exists. An empty query is sent as null, so "" becomes query = null. The flow starts on
     * its first collector and reports loading until the repository emits.
     */
    private val searchResults = combine(environment, query) { environment, q ->
        environment.community?.id?.let { communityId -> communityId to q }
    }
        .filterNotNull()
        // flatMapLatest starts a fresh search every time the query or community changes;
        // any in-flight search from the previous combination is cancelled automatically.
        .flatMapLatest { (communityId, q) ->
            searchRepository.search(
                UniversalSearchQuery(query = q.ifEmpty { null }, communityId = communityId, types = ""),
            )
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, Resource.loading(null))

    /**
     * Last opened items for the current community, switched to the new community's stream when the
     * community changes; the list is empty before the first emission.
     */
    private val lastOpenedItems = environment
        .mapNotNull {
            it.community?.id
        }
        .flatMapLatest {
            searchRepository.observeLastOpenedItems(it)
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Any change in results, selected tab or last opened items rebuilds the whole state, starting
     * from InitialStateLoading. The query text is read from query.value at build time rather than
     * combined in.
     */
    val uiState: StateFlow<SearchState> =
        combine(searchResults, selectedCategory, lastOpenedItems) { resourceResponse, selected, lastOpenedItems ->
            buildUiState(
                resourceResponse = resourceResponse,
                searchQuery = query.value,
                selectedCategory = selected,
                lastOpenedItems = lastOpenedItems
            )
        }
            .filterNotNull()
            .stateIn(viewModelScope, SharingStarted.Lazily, SearchState.InitialStateLoading)

    private fun buildUiState(
        resourceResponse: Resource<UniversalSearchResponse?>,
        searchQuery: String,
        selectedCategory: SearchResultCategory?,
        lastOpenedItems: List<LastOpenedItem>
    ): SearchState {
        return when (resourceResponse.status) {
            Resource.Status.LOADING -> {
                // An empty query means the discover screen is loading, so no search skeleton is
                // shown.
                if (searchQuery.isEmpty()) {
                    SearchState.InitialStateLoading
                } else {
                    // Keep the last real result set visible while a new search loads. Only show
                    // skeletons for the very first search, when there is nothing to show yet.
                    (uiState.value as? SearchState.Searching)
                        ?: SearchState.Searching(
                            searchQuery = searchQuery,
                            categories = placeholderCategories,
                            selectedCategory = placeholderCategory,
                            isLoading = true
                        )
                }
            }

            Resource.Status.ERROR -> {
                // With no error or no error type, the resource id is null.
                val errorResId = resourceResponse.error?.errorType?.let { toErrorMessageResId(it) }
                val discoverResults = resourceResponse.data?.discover
                // Discover items carried by the failed resource are still shown beside the error;
                // without them, only the error is shown.
                if (!discoverResults.isNullOrEmpty()) {
                    SearchState.InitialStateError(
                        errorResource = errorResId,
                        discoverItems = discoverResults,
                        lastOpenedItems = lastOpenedItems
                    )
                } else {
                    SearchState.ErrorWithNoData(errorResource = errorResId)
                }
            }

            Resource.Status.SUCCESS -> {
                if (searchQuery.isEmpty()) {
                    // Missing data gives an empty discover list rather than an error.
                    val discover = resourceResponse.data?.discover ?: emptyList()
                    SearchState.InitialStateLoaded(
                        discoverItems = discover,
                        lastOpenedItems = lastOpenedItems
                    )
                } else {
                    // A missing category list, or no category of type "all", is treated as no
                    // results.
                    val resultCategories = resourceResponse.data?.resultCategories
                        ?: return SearchState.EmptyState(searchQuery = searchQuery)

                    // True if any tab has at least one result, checked across all tabs and not
                    // only the selected one.
                    val hasSearchResults = resultCategories.any { it.results.isNotEmpty() }

                    val allCategory = resultCategories.firstOrNull { it.type == "all" }
                        ?: return SearchState.EmptyState(searchQuery = searchQuery)

                    val categoryToShow = if (selectedCategory == null) {
                        allCategory
                    } else {
                        // Keep the user's chosen tab across new result sets; fall back to "All"
                        // if the chosen type is absent — but always use the new result list.
                        resultCategories.firstOrNull { it.type == selectedCategory.type }
                            ?.let { selectedCategory.copy(results = it.results) }
                            ?: allCategory
                    }

                    // Writes the tab back into selectedCategory, which is itself combined into
                    // uiState, so a changed value triggers another build; StateFlow ignores a
                    // write equal to the current value.
                    setSelectedCategory(categoryToShow)

                    // One-character queries never show the empty state: "a" with no results still
                    // gives Searching with empty tabs, while "ab" with no results gives
                    // EmptyState.
                    if (searchQuery.length >= 2 && !hasSearchResults) {
                        SearchState.EmptyState(searchQuery = searchQuery)
                    } else {
                        SearchState.Searching(
                            searchQuery = searchQuery,
                            categories = resultCategories,
                            selectedCategory = categoryToShow
                        )
                    }
                }
            }
        }
    }

    fun setSearchQuery(newQuery: String) {
        _query.value = newQuery
    }

    fun clearLastOpenedItems() {
        // Runs in viewModelScope, so the clear is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            searchRepository.clearLastOpenedItemList()
        }
    }

    fun clearSearch() {
        _query.value = ""
        // Resetting the tab makes the next result set open on the "all" category.
        selectedCategory.value = null
    }

    fun saveLastOpenedItem(item: UniversalSearchResult) {
        viewModelScope.launch {
            // Only save while search results are shown
            val currentState = uiState.value
            if (currentState !is SearchState.Searching) return@launch

            // Collects the environment flow again and takes its first value; without a community
            // id, nothing is saved.
            val communityId = environment.firstOrNull()?.community?.id ?: return@launch
            // Falls back to "all" when no tab has been set yet.
            val category = selectedCategory.value?.type ?: "all"

            searchRepository.saveLastOpenedItem(
                communityId = communityId,
                item = item,
                categoryName = category,
            )
        }
    }

    fun setSelectedCategory(newCategory: SearchResultCategory) {
        selectedCategory.value = newCategory
    }

    companion object {
        /**
         * Six identical dummy results that fill the skeleton list while the first search loads.
         */
        private val placeholderResults = List(6) {
            UniversalSearchResult(
                title = "load",
                reference = "load",
                source = "load",
                type = "load",
                control = "",
            )
        }

        /**
         * Six identical "All" tabs that fill the skeleton tab row during the first search; public,
         * unlike the other placeholders.
         */
        val placeholderCategories = List(6) {
            SearchResultCategory(
                name = "All",
                type = "all",
                count = 0,
                results = placeholderResults,
            )
        }

        /**
         * Selected tab for the skeleton state, with the same content as each entry of
         * placeholderCategories.
         */
        private val placeholderCategory = SearchResultCategory(
            name = "All",
            type = "all",
            count = 0,
            results = placeholderResults,
        )
    }
}
