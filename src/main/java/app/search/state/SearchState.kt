/*
 * Models the search screen's states as a closed hierarchy, so a when over SearchState can cover
 * every case. DataState variants carry discover and last-opened lists, and ErrorState variants
 * carry an optional errorResource. InitialStateError implements both, so its lists stay available
 * beside an error. EmptyState and Searching carry the query instead.
 */
package app.search.state

import com.ixretec.ixretec.api.model.DiscoverItem
import com.ixretec.ixretec.api.model.LastOpenedItem
import com.ixretec.ixretec.api.model.SearchResultCategory

sealed interface SearchState {
    
    sealed interface DataState : SearchState {
        val discoverItems: List<DiscoverItem>
        val lastOpenedItems: List<LastOpenedItem>
    }
    
    sealed interface ErrorState : SearchState {
        val errorResource: Int?
    }
    
    /**
     * A data object is one shared instance whose equality depends only on its type, so the
     * placeholder lists never affect comparisons.
     */
    data object InitialStateLoading : DataState {
        // Placeholder items shown while the initial data is loading
        private val PLACEHOLDER_DISCOVER_ITEMS = listOf(
            DiscoverItem("1", "sc_icon", "Item 1", ""),
            DiscoverItem("2", "sc_icon", "Item 2", ""),
            DiscoverItem("3", "sc_icon", "Item 3", ""),
            DiscoverItem("4", "sc_icon", "Item 4", "")
        )
        
        private val emptyLastOpenedItems: List<LastOpenedItem> = emptyList()
        
        override val discoverItems: List<DiscoverItem> get() = PLACEHOLDER_DISCOVER_ITEMS
        override val lastOpenedItems: List<LastOpenedItem> get() = emptyLastOpenedItems
    }
    
    data class InitialStateLoaded(
        override val discoverItems: List<DiscoverItem>,
        override val lastOpenedItems: List<LastOpenedItem>
    ) : DataState
    
    data class InitialStateError(
        override val errorResource: Int?,
        override val discoverItems: List<DiscoverItem>,
        override val lastOpenedItems: List<LastOpenedItem>
    ) : ErrorState, DataState
    
    data class EmptyState(val searchQuery: String) : SearchState
    
    data class Searching(
        val searchQuery: String,
        val categories: List<SearchResultCategory>,
        val selectedCategory: SearchResultCategory,
        val isLoading: Boolean = false
    ) : SearchState
    
    /**
     * Unlike InitialStateError, this implements only ErrorState, so code matching on DataState
     * skips it.
     */
    data class ErrorWithNoData(
        override val errorResource: Int? = null
    ) : ErrorState
}
