/*
 * Drives a screen where the user picks targets, grouped in categories, into an include list and an
 * exclude list, and shows what the resulting query reaches. setBaseContext must run first: every
 * derived flow filters out the null context, so nothing flows until it is set. A new base context
 * refetches the categories and rebuilds the query from the targets the server reports as
 * preselected. User actions replace the QueryContext in contextState or the TargetQuery in query,
 * and the derived StateFlows then recompute the shown list, the sentences, the flags and the
 * server result. API failures are posted as ApiError values on errors instead of being thrown.
 */
package com.ixretec.ixretec.ui.targeting

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.QuerySelection
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SelectedTarget
import com.ixretec.ixretec.api.model.TargetCategory
import com.ixretec.ixretec.api.model.TargetQuery
import com.ixretec.ixretec.api.services.TargetingApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.util.ApiResult
import com.ixretec.ixretec.util.htmlWithBullets
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class TargetingViewModel(
    private val targetingApi: TargetingApi,
    private val defaultStrings: DefaultStrings
) : ViewModel() {

    /**
     * Chooses which of the query's two lists reads and writes use; toggleMode also closes any open
     * category and clears the search.
     */
    enum class Mode {
        INCLUDE, EXCLUDE
    }

    /**
     * areIdsEqual matches only the same subtype with the same id, while areContentsEqual uses
     * data-class equality, so a row whose isSelected flips keeps its identity but counts as
     * changed.
     */
    sealed class ListItem : ContentComparable {
        data class CategoryItem(val name: String, val id: String) : ListItem() {
            override fun areContentsEqual(other: ContentComparable?): Boolean = other == this

            override fun areIdsEqual(other: ContentComparable?): Boolean =
                other is CategoryItem && other.id == id
        }

        /**
         * categoryId is kept on each target so its selection is stored under its own category,
         * even in the cross-category list of selected targets; image is null for rows built from
         * the query.
         */
        data class TargetItem(val name: String, val id: String, val categoryId: String, val image: File?, val isSelected: Boolean) : ListItem() {
            override fun areContentsEqual(other: ContentComparable?): Boolean = other == this

            override fun areIdsEqual(other: ContentComparable?): Boolean =
                other is TargetItem && other.id == id
        }
    }

    /**
     * Scope of the category fetch; only a change to one of these values refetches, because
     * baseContextFlow drops repeated equal values.
     */
    data class BaseContext(
        val community: String,
        val channelId: String,
        val limitBy: String?
    )

    /**
     * A null currentCategory means the top level, which shows categories or, while searching, the
     * selected targets; a non-null id shows that category's targets. page starts at 1 and only
     * incrementPage raises it.
     */
    data class QueryContext(
        val baseContext: BaseContext,
        val mode: Mode = Mode.INCLUDE,
        val currentCategory: String? = null,
        val searchQuery: String? = null,
        val page: Int = 1
    )

    /**
     * The two start texts open only the first non-empty phrase of a sentence; the two allUsers
     * texts replace an empty include sentence.
     */
    data class DefaultStrings(
        val allUsers: CharSequence,
        val allUsersInChannel: CharSequence,
        val startSentenceIncluding: CharSequence,
        val startSentenceExcluding: CharSequence,
    )

    /**
     * Each write in this class assigns a new TargetQuery instead of changing lists in place, so
     * every change reaches the collectors.
     */
    private val query = MutableStateFlow(TargetQuery(mutableListOf(), mutableListOf()))
    private val queryState: StateFlow<TargetQuery> = query

    /**
     * Null until setBaseContext runs; context drops that null so the flows below wait for a real
     * value.
     */
    private val contextState = MutableStateFlow<QueryContext?>(null)
    private val context = contextState.filterNotNull()

    private val baseContextFlow =
        context.map { it.baseContext }
            .distinctUntilChanged()

    /**
     * flatMapLatest cancels an unfinished fetch when the base context changes; Lazily starts on
     * the first collector and then keeps running for the ViewModel's lifetime.
     */
    private val categoriesFlow: StateFlow<List<TargetCategory>> = baseContextFlow
        .flatMapLatest { baseContext ->
            flow {
                val categories = try {
                    targetingApi.getTargetCategories(
                        baseContext.community,
                        baseContext.channelId,
                        baseContext.limitBy
                    )
                } catch (e: Throwable) {
                    // A failed fetch is reported and treated as no categories, so the rebuild
                    // below also empties both lists of the query.
                    handleError(e)
                    emptyList()
                }
                // The query is rebuilt from the categories' preselected targets after the
                // categories are emitted, so every change of base context replaces any local
                // selection with what the server reports.
                emit(categories)
                rebuildQueryFromCategories(categories, baseContext.limitBy)
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    // categories shown as list items
    private val allItems: Flow<List<ListItem>> = categoriesFlow.map { categories ->
        categories.map { category -> ListItem.CategoryItem(category.name, category.id) }
    }

    /**
     * Targets of the open category, marked from the current mode's selection, filtered by a
     * case-insensitive name match and ordered by itemOrder. Empty when no category is open or its
     * id is not among the loaded categories.
     */
    private val itemsOfLocalData: Flow<List<ListItem>> = context
        .mapLatest { context ->
            context.currentCategory ?: return@mapLatest emptyList()
            val currentCategory = findCategory(context.currentCategory)
                ?: return@mapLatest emptyList()

            currentCategory.targets!!.map { target ->
                ListItem.TargetItem(
                    target.name,
                    target.id,
                    context.currentCategory,
                    target.image,
                    isSelected(context.mode, target.id, currentCategory.id)
                )
            }
                .filter { context.searchQuery == null || it.name.contains(context.searchQuery, ignoreCase = true) }
                .sortedWith(itemOrder)
        }

    /**
     * With no category open this emits once per context the current mode's selected targets across
     * all categories, read from the query at that moment; with a category open it uses
     * itemsOfLocalData.
     */
    private val selectedItems: Flow<List<ListItem>> =
        context.flatMapLatest { context ->
            when (context.currentCategory) {
                null -> flowOf(
                    when (context.mode) {
                        Mode.INCLUDE -> queryState.value.include
                        Mode.EXCLUDE -> queryState.value.exclude
                    }.flatMap { selection ->
                        selection.selected.map { target ->
                            ListItem.TargetItem(
                                target.name,
                                target.id,
                                selection.categoryId,
                                null,
                                true
                            )
                        }
                    }
                        .filter { context.searchQuery == null || it.name.contains(context.searchQuery, ignoreCase = true) }
                        .sortedWith(itemOrder)
                )

                else -> itemsOfLocalData
            }
        }

    // List of categories list or list of items of specific category
    val listToShow: StateFlow<List<ListItem>> = combine(
        context.flatMapLatest {
            // An open category wins over search; a non-empty search at the top level shows the
            // selected targets; otherwise the categories. Example: category null and search "ab"
            // show selectedItems. Combining with queryState reapplies isSelected from the latest
            // query on every selection change without rebuilding the source list.
            when {
                it.currentCategory != null -> itemsOfLocalData
                !it.searchQuery.isNullOrEmpty() -> selectedItems
                else -> allItems
            }
        },
        queryState
    ) { listItem, _ ->
        listItem.applySelectionState(contextState.value?.mode ?: Mode.INCLUDE)
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())


    /**
     * mapLatest cancels a pending request when the query changes again, so the value follows the
     * latest query. It is null before a context exists or after a failure; cancellation is
     * rethrown so it is not posted as an error.
     */
    val queryResult: StateFlow<QuickList?> = queryState
        .mapLatest { query ->
            val context = contextState.value ?: return@mapLatest null
            try {
                targetingApi.getQueryResult(context.baseContext.community, query.toDTO())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                handleError(e)
                null
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Recomputed whenever the query or the base context changes; an empty string until first
     * collected.
     */
    val querySentenceIncluding = combine(
        queryState,
        baseContextFlow
    ) { query, context -> context.buildSentence(query.include, Mode.INCLUDE) }
        .stateIn(viewModelScope, SharingStarted.Lazily, "")

    val querySentenceExcluding = combine(
        queryState,
        baseContextFlow
    ) { query, context -> context.buildSentence(query.exclude, Mode.EXCLUDE) }
        .stateIn(viewModelScope, SharingStarted.Lazily, "")

    /**
     * Each hint shows only at the top level and only in its own mode.
     */
    val showIncludeHint = context
        .map { it.mode == Mode.INCLUDE && it.currentCategory == null }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    val showExcludeHint = context
        .map { it.mode == Mode.EXCLUDE && it.currentCategory == null }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * True only while a category is open; the initial value is true until the first context
     * arrives.
     */
    val showSelectAll = context
        .map { it.currentCategory != null && (it.searchQuery.isNullOrEmpty() || !it.searchQuery.isNullOrBlank()) }
        .stateIn(viewModelScope, SharingStarted.Lazily, true)

    val searchQuery: Flow<String?> = context.map { context -> context.searchQuery }

    /** Clearing is offered once anything is selected in the current mode. */
    val showClear = combine(context, queryState) { context, query ->
        when (context.mode) {
            Mode.INCLUDE -> query.include
            Mode.EXCLUDE -> query.exclude
        }.any { it.selected.isNotEmpty() }
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Search runs through an open category, or through the selected targets of the current mode
     * when none is open, as listToShow does; so it is offered in a category or once a target is
     * selected.
     */
    val enableSearch = combine(context, showClear) { context, anySelected ->
        context.currentCategory != null || anySelected
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /** The search field names the open category; with none open it has no hint. */
    val queryHint: Flow<String?> = context.map { context -> context.currentCategory?.let { findCategory(it)?.name } }

    /**
     * Selects every target shown in the open category, or, when all of them are selected already,
     * clears the category. Does nothing with no category open.
     */
    fun toggleSelectAll() {
        val context = contextState.value ?: return
        val category = context.currentCategory ?: return
        // Uses the rows currently shown, so with a search active only the matching targets are
        // selected.
        val targets = listToShow.value.filterIsInstance<ListItem.TargetItem>()
        if (targets.isNotEmpty() && targets.all { it.isSelected }) {
            removeSelection(context.mode, category)
        } else {
            // isSelected = true makes addOrUpdateSelection add the target; each call writes a new
            // query.
            targets.forEach { addOrUpdateSelection(context.mode, category, it.copy(isSelected = true)) }
        }
    }

    private val mode = context.map { it.mode }
        .stateIn(viewModelScope, SharingStarted.Lazily, Mode.INCLUDE)

    /**
     * Copies the list with each TargetItem's isSelected taken from the query for the given mode;
     * category rows pass through unchanged and a null list gives an empty one.
     */
    private fun List<ListItem>?.applySelectionState(mode: Mode) : List<ListItem>{
        return this@applySelectionState?.map { listItem ->
            return@map if (listItem is ListItem.TargetItem){
                listItem.copy(isSelected = isSelected(mode , listItem.id, listItem.categoryId ))
            } else
                listItem
        } ?: emptyList()
    }

    /**
     * postError copies the error in with the second field of ApiResult set to true; dismissError
     * sets loading back to false.
     */
    private val errorState = MutableStateFlow(ApiResult<ApiError>())
    private val errorFlow = errorState.asStateFlow()

    val errors: StateFlow<ApiResult<ApiError>>
        get() = errorFlow

    private fun postError(error: ApiError) {
        errorState.update { result ->
            result.copy(error, true)
        }
    }

    /**
     * Builds a fresh context, so mode, category, search and page return to their defaults;
     * categories are refetched only when community, channelId or limitBy differ from before.
     */
    fun setBaseContext(community: String, channelId: String, limitBy: String?) {
        contextState.value = QueryContext(
            BaseContext(community, channelId, limitBy)
        )
    }

    fun dismissError() {
        errorState.update { it.copy(loading = false) }
    }

    /**
     * Does nothing before a base context is set; the new context always starts at the top level on
     * page 1.
     */
    fun toggleMode() {
        val context = contextState.value ?: return

        contextState.value = QueryContext(
            baseContext = context.baseContext,
            mode = if (context.mode == Mode.INCLUDE) Mode.EXCLUDE else Mode.INCLUDE,
            currentCategory = null,
            searchQuery = null, page = 1
        )
    }

    /**
     * Returns to the top level with no search; setBaseContext must have run before this.
     */
    fun resetPage() {
        contextState.value = contextState.value!!.copy(page = 1, currentCategory = null, searchQuery = null)
    }

    /**
     * The page only advances inside a category whose data source is REMOTE; other categories and
     * the top level are left unchanged.
     */
    fun incrementPage() {
        val context = contextState.value ?: return
        val category = findCategory(context.currentCategory ?: return)
        if (category?.dataSource == TargetCategory.DataSource.REMOTE)
            contextState.value = context.copy(page = context.page + 1)
    }

    fun toggleItem(item: ListItem) {
        val context = contextState.value ?: return
        // A category row opens that category and keeps mode and search; a target row stores its
        // selection.
        when (item) {
            is ListItem.CategoryItem ->
                contextState.value = context.copy(currentCategory = item.id)

            is ListItem.TargetItem -> {
                // The item's isSelected is the state to store: true adds the target and false
                // removes it. The item's own category is used.
                addOrUpdateSelection(context.mode, item.categoryId, item)
            }
        }
    }

    fun clearSelection() {
        val context = contextState.value ?: return
        // At the top level both lists are emptied whatever the mode, keeping limitBy; inside a
        // category only that category's selection in the current mode is cleared.
        context.currentCategory ?: return query.update {
            TargetQuery(emptyList(), emptyList(), context.baseContext.limitBy)
        }
        removeSelection(
            context.mode,
            context.currentCategory
        )
    }

    /**
     * Writes to the exclude list whatever mode is active, adding or removing according to the
     * item's isSelected.
     */
    fun excludeItem(item: ListItem.TargetItem) =
        addOrUpdateSelection(Mode.EXCLUDE, item.categoryId, item)

    fun setSearchQuery(query: String?) {
        val context = contextState.value!!
        // Blank text is stored as null, so the top level falls back to the category list, and the
        // page restarts at 1.
        contextState.value = context.copy(searchQuery = query?.ifBlank { null }, page = 1)
    }

    private fun handleError(e: Throwable) {
        // Only throwables that ApiResponse maps to an ApiError are posted; any other is not
        // reported.
        ApiResponse<Any>(e).error?.let { apiError ->
            postError(apiError)
        }
    }

    private fun removeSelection(
        mode: Mode,
        category: String
    ) {
        val latestQuery = query.value
        val items = (if (mode == Mode.INCLUDE) latestQuery.include else latestQuery.exclude)
            .toMutableList()

        // The category's entry is kept but emptied; with no entry for the category the list is
        // unchanged, though the query is still reassigned.
        items.indexOfFirst { it.categoryId == category }
            .takeIf { it != -1 }
            ?.let { index ->
                items[index] = QuerySelection(category, emptyList())
            }
        query.value = when (mode) {
            Mode.INCLUDE -> latestQuery.copy(include = items)
            Mode.EXCLUDE -> latestQuery.copy(exclude = items)
        }
    }

    private fun rebuildQueryFromCategories(
        categories: List<TargetCategory>,
        limitBy: String?
    ) {
        // One QuerySelection per category that has preselected targets, sorted by name; categories
        // with none get no entry. Example: category A with preselected [Zed, Amy] and B with none
        // give include [A: Amy, Zed].
        val include = categories.mapNotNull { category ->
            category.selectedIncludedTargets
                .map { item -> SelectedTarget(item.id, item.name) }
                .sortedBy { it.name }
                .takeIf { selectedTargets ->
                    selectedTargets.isNotEmpty()
                }
                ?.let { selectedTargets -> QuerySelection(category.id, selectedTargets) }
        }
        val exclude = categories.mapNotNull { category ->
            category.selectedExcludedTargets
                .map { item -> SelectedTarget(item.id, item.name) }
                .sortedBy { it.name }
                .takeIf { selectedTargets ->
                    selectedTargets.isNotEmpty()
                }
                ?.let { selectedTargets -> QuerySelection(category.id, selectedTargets) }
        }
        // Replaces the whole query, so any local selection is discarded.
        query.value = TargetQuery(include.toList(), exclude.toList(), limitBy)
    }

    /**
     * Example: selection [Amy, Zed] and a selected item Bob give [Amy, Bob, Zed]; the same Bob
     * with isSelected false gives [Amy, Zed]. The category's entry is replaced in place, or
     * appended when it has none.
     */
    private fun addOrUpdateSelection(mode: Mode, category: String, item: ListItem.TargetItem) {
        val latestQuery = this.query.value
        val items = (if (mode == Mode.INCLUDE) latestQuery.include else latestQuery.exclude)
            .toMutableList()
        val selection = findSelection(mode, category)
        // Filtering out the id before adding keeps a target from appearing twice when it is added
        // again.
        val selected = (if (item.isSelected) {
            listOf(SelectedTarget(item.id, item.name)) + selection.selected.filterNot { it.id == item.id }
        } else {
            selection.selected.filterNot { target ->
                target.id == item.id
            }
        }).sortedBy { it.name }
        val query = selection.copy(selected = selected)
        items.indexOfFirst { it.categoryId == category }.takeIf { it != -1 }?.let { index ->
            items[index] = query
        } ?: items.add(query)
        this.query.value = when (mode) {
            Mode.INCLUDE -> latestQuery.copy(include = items)
            Mode.EXCLUDE -> latestQuery.copy(exclude = items)
        }
    }

    private fun findCategory(id: String): TargetCategory? = categoriesFlow.value.find { it.id == id }

    /**
     * Falls back to an empty selection for the category so callers need no null check; the
     * fallback is not stored in the query.
     */
    private fun findSelection(mode: Mode, category: String): QuerySelection {
        val query = query.value
        val items = when (mode) {
            Mode.INCLUDE -> query.include
            Mode.EXCLUDE -> query.exclude
        }
        return items
            .find { it.categoryId == category }
            ?: QuerySelection(category, mutableListOf())
    }

    private fun isSelected(mode: Mode, itemId: String, categoryId: String): Boolean {
        val selected = findSelection(mode, categoryId).selected
        return selected.any { it.id == itemId }
    }

    private val itemOrder = Comparator<ListItem.TargetItem>(::compareItems)

    /**
     * Selected targets sort first, by name ignoring case; unselected ones compare equal, so the
     * stable sort keeps their source order.
     */
    private fun compareItems(itemA: ListItem.TargetItem, itemB: ListItem.TargetItem): Int {
        return when {
            itemA.isSelected && !itemB.isSelected -> -1
            !itemA.isSelected && itemB.isSelected -> 1
            itemA.isSelected && itemB.isSelected ->
                itemA.name.compareTo(itemB.name, true)
            else -> 0
        }
    }

    /**
     * Joins one phrase per non-empty selection in list order: the first starts with the mode's
     * start text and the category's prefixStart, later ones use prefixDefault. Names are joined
     * with commas inside strong tags and each phrase goes through htmlWithBullets. Example:
     * include [A: Amy, Bob] and [B: Zed] give the start text, A's prefixStart, "Amy, Bob", then
     * B's prefixDefault and "Zed".
     */
    private fun BaseContext.buildSentence(selections: List<QuerySelection>, mode: Mode): CharSequence {
        // counts only the selections that were added to the sentence
        var index = 0
        return selections.fold<QuerySelection, CharSequence>("") { suffix, selection ->
            val allUsersLiteralString =
                when (mode) {
                    Mode.INCLUDE -> defaultStrings.startSentenceIncluding
                    Mode.EXCLUDE -> defaultStrings.startSentenceExcluding
                }
            val category = findCategory(selection.categoryId)!!
            if (selection.selected.isEmpty()) {
                suffix
            } else {
                val targets = selection.selected.joinToString(", ") { it.name }
                val phrase = if (index == 0) {
                    "$allUsersLiteralString ${category.prefixStart} <strong>$targets</strong>"
                } else {
                    "${category.prefixDefault} <strong>$targets</strong>"
                }
                index++
                TextUtils.concat(suffix, htmlWithBullets(phrase), " ")
            }
        }
            .let { sentence ->
                when {
                    // An empty include sentence is replaced: allUsers when limitBy equals this
                    // literal, allUsersInChannel otherwise; an empty exclude sentence stays empty.
                    sentence.isBlank() && mode == Mode.INCLUDE -> {
                        if (limitBy == "qclusters_all")
                            defaultStrings.allUsers
                    else
                        defaultStrings.allUsersInChannel
                    }

                    else -> sentence
                }
            }
    }
}
