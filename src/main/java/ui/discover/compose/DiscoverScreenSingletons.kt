/*
 * Supplies fixed composable lambdas for the discover screen as properties of one object, so every
 * caller gets the same lambda instances. Each lambda only calls render() on a private nested
 * object. The search bar is drawn with a constant loading state, an empty query and a collapsed
 * bar, and every callback it receives does nothing. The services-list lambda wraps
 * ServicesViewModel.categoryServices in a Loaded state and passes searchBarLambda into
 * renderDiscoverScaffold, so the two lambdas share one search bar.
 */
package ui.discover.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.discover.search.SearchBarView
import app.search.state.SearchState
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.DiscoverItem
import com.ixretec.ixretec.api.model.LastOpenedItem
import com.ixretec.ixretec.api.model.SearchResultCategory
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.UniversalSearchResult
import com.ixretec.ixretec.ui.services.ServiceListState
import com.ixretec.ixretec.ui.services.ServicesViewModel

/**
 * Singleton-class wrapper for DiscoverScreen lambdas
 */
object DiscoverScreenSingletons {
    
    /**
     * Shows the localized discover title from the string resource.
     */
    val discoverTitleLambda: @Composable () -> Unit = { DiscoverTitleLambda.render() }
    
    /**
     * This is public and is also used by ServicesListLambda as the search slot of the scaffold.
     */
    val searchBarLambda: @Composable () -> Unit = { SearchBarLambda.render() }
    
    private val searchTextLambda: @Composable () -> Unit = { SearchTextLambda.render() }
    
    private val servicesListLambda: @Composable () -> Unit = { ServicesListLambda.render() }
    
    private object DiscoverTitleLambda {
        @Composable
        fun render() {
            Text(stringResource(R.string.discover_title))
        }
    }
    
    private object SearchTextLambda {
        @Composable
        fun render() {
            // Shows fixed literal text rather than a string resource.
            Text("This is search")
        }
    }
    
    private object SearchBarLambda {
        /**
         * Each of these functions has an empty body, so any event SearchBarView reports is
         * dropped. They exist so the callbacks can be passed as function references with matching
         * parameter types.
         */
        private fun noOpStringCallback(s: String) {}
        private fun onCategorySelected(category: SearchResultCategory) {}
        private fun noOpCallbackUnit() {}
        private fun noOpSearchResultCallback(result: UniversalSearchResult, index: Int) {}
        private fun noOpDiscoverItemCallback(item: DiscoverItem, index: Int) {}
        private fun noOpLastOpenedCallback(item: LastOpenedItem, index: Int) {}
        private fun noOpCallback() {}
        private fun noOpBooleanCallback(value: Boolean) {}
        
        @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
        @Composable
        fun render() {
            // This is a plain val and not remembered state, so every recomposition passes
            // InitialStateLoading again. SearchBarView therefore always sees the loading state.
            val searchState = SearchState.InitialStateLoading
            val currentQuery = ""
            val onQueryChanged: (String) -> Unit = { query -> noOpStringCallback(query) }
            val onCategorySelectedCallback: (SearchResultCategory) -> Unit = { category ->
                onCategorySelected(category)
            }
            // These function references fit the expected callback types directly; for example,
            // noOpSearchResultCallback matches (UniversalSearchResult, Int) -> Unit.
            val onClearSearch = ::noOpCallbackUnit
            val onResultClicked = ::noOpSearchResultCallback
            val onDiscoverItemClicked = ::noOpDiscoverItemCallback
            val onLastOpenedClicked = ::noOpLastOpenedCallback
            val onCancelSearch = ::noOpCallback
            val onExpandedChanged: (Boolean) -> Unit = { expanded -> noOpBooleanCallback(expanded) }
            
            // isExpanded is the constant false, and onExpandedChange discards the new value, so
            // the bar stays collapsed whatever the user does.
            SearchBarView(
                uiState = searchState,
                query = currentQuery,
                onSearch = onQueryChanged,
                onCategorySelected = onCategorySelectedCallback,
                resetSearch = onClearSearch,
                onClickItem = onResultClicked,
                onDiscoverItemClick = onDiscoverItemClicked,
                onClickLastOpenedItem = onLastOpenedClicked,
                onClickClearAll = onCancelSearch,
                isExpanded = false,
                onExpandedChange = onExpandedChanged,
            )
        }
    }
    
    private object ServicesListLambda {
        private fun onServiceSelected(service: Service) {}
        private fun noOpCallback() {}
        
        @Composable
        fun render() {
            // The list is read from ServicesViewModel.categoryServices on each render and wrapped
            // as Loaded, so the scaffold never shows a loading state for services.
            val serviceListState = ServiceListState.Loaded(ServicesViewModel.categoryServices)
            val onMenuClick = ::noOpCallback
            val onServiceClick = ::onServiceSelected
            
            // The search slot receives searchBarLambda, the offline flag is fixed at false, and
            // menu and service taps go to callbacks that do nothing.
            renderDiscoverScaffold(
                serviceListState = serviceListState,
                search = searchBarLambda,
                isOffline = false,
                onMenu = onMenuClick,
                onService = onServiceClick,
            )
        }
    }
}
