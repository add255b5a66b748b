/*
 * Holds two prebuilt composable lambdas for the search bar view: a primary-coloured text made from
 * a string resource with three dots appended, and a SearchBarView rendered in the initial loading
 * state with every callback a no-op. Both are created once by composableLambdaInstance under fixed
 * keys, so recompositions reuse the same instances. Each body checks whether it may skip, brackets
 * its work in trace calls when tracing runs, and emits through composer.call. Only the text lambda
 * is exposed, through the lambda getter.
 */
package app.discover.search

import com.ixretec.ixretec.api.model.DiscoverItem
import com.ixretec.ixretec.api.model.LastOpenedItem
import com.ixretec.ixretec.api.model.SearchResultCategory
import com.ixretec.ixretec.api.model.UniversalSearchResult
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composer
import app.ixretec.compose.call
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.search.state.SearchState
import app.ixretec.compose.IxretecTheme
import androidx.compose.material.MaterialTheme

/**
 * Opts the whole object into APIs marked with ExperimentalMaterial3Api.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal object SearchBarViewSingletons {
    private val `lambda$1860626539` = composableLambdaInstance(
        1860626539,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            // When skipping, nothing is emitted and the previous output for this group is kept.
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) traceEventStart(
            1860626539,
            changed,
            -1,
            "com.example.app.ui.discover.compose.search.ComposableSingletons\$SearchBarViewKt.lambda\$1860626539.<anonymous> (SearchBarView.kt:299)"
        )
        // The colour comes from the Material colors primary, not from a Material3 colorScheme.
        composer.call(0) { Text(
            stringResource(2132018227) + "...",
            color = MaterialTheme.colors.primary
        ) }
        if (isTraceInProgress()) traceEventEnd()
    } as (Composer, Int) -> Unit

    private val `lambda$-833370505` = composableLambdaInstance(
        -833370505,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) traceEventStart(
            -833370505,
            changed,
            -1,
            "com.example.app.ui.discover.compose.search.ComposableSingletons\$SearchBarViewKt.lambda\$-833370505.<anonymous> (SearchBarView.kt:429)"
        )
        // The state passed in is the fixed InitialStateLoading value, so this lambda always shows
        // that one state.
        val uiState = SearchState.InitialStateLoading
        // Each handler is remembered in its own replace group, all under the same key; slots are
        // matched by position, so these blocks must keep their order, or a block would read a
        // value stored by another and its cast would fail.
        composer.startReplaceGroup(1849434622)
        var cachedQueryChange = composer.rememberedValue()
        // Composer.Empty means nothing is stored in this slot yet, as on the first composition of
        // the group.
        if (cachedQueryChange == Composer.Empty) {
            cachedQueryChange = { _: String -> }
            composer.updateRememberedValue(cachedQueryChange)
        }
        val onQueryChange = cachedQueryChange as (String) -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(1849434622)
        var cachedCategorySelected = composer.rememberedValue()
        if (cachedCategorySelected == Composer.Empty) {
            cachedCategorySelected = { _: SearchResultCategory -> }
            composer.updateRememberedValue(cachedCategorySelected)
        }
        val onCategorySelected = cachedCategorySelected as (SearchResultCategory) -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(1849434622)
        var cachedClear = composer.rememberedValue()
        if (cachedClear == Composer.Empty) {
            cachedClear = { }
            composer.updateRememberedValue(cachedClear)
        }
        val onClear = cachedClear as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(1849434622)
        var cachedResultClick = composer.rememberedValue()
        if (cachedResultClick == Composer.Empty) {
            // The result and item handlers take the clicked item and an Int, and ignore both.
            cachedResultClick = { _: UniversalSearchResult, _: Int -> }
            composer.updateRememberedValue(cachedResultClick)
        }
        val onResultClick = cachedResultClick as (UniversalSearchResult, Int) -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(1849434622)
        var cachedDiscoverItemClick = composer.rememberedValue()
        if (cachedDiscoverItemClick == Composer.Empty) {
            cachedDiscoverItemClick = { _: DiscoverItem, _: Int -> }
            composer.updateRememberedValue(cachedDiscoverItemClick)
        }
        val onDiscoverItemClick = cachedDiscoverItemClick as (DiscoverItem, Int) -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(1849434622)
        var cachedLastOpenedClick = composer.rememberedValue()
        if (cachedLastOpenedClick == Composer.Empty) {
            cachedLastOpenedClick = { _: LastOpenedItem, _: Int -> }
            composer.updateRememberedValue(cachedLastOpenedClick)
        }
        val onLastOpenedClick = cachedLastOpenedClick as (LastOpenedItem, Int) -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(1849434622)
        var cachedClose = composer.rememberedValue()
        if (cachedClose == Composer.Empty) {
            cachedClose = { }
            composer.updateRememberedValue(cachedClose)
        }
        val onClose = cachedClose as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(1849434622)
        var cachedActiveChange = composer.rememberedValue()
        if (cachedActiveChange == Composer.Empty) {
            cachedActiveChange = { _: Boolean -> }
            composer.updateRememberedValue(cachedActiveChange)
        }
        val onActiveChange = cachedActiveChange as (Boolean) -> Unit
        composer.endReplaceGroup()
        // Arguments are positional, so their order has to match SearchBarView's parameters; the
        // null and true in between are passed as given.
        composer.call(6) { SearchBarView(
            uiState,
            null,
            onQueryChange,
            onCategorySelected,
            onClear,
            onResultClick,
            onDiscoverItemClick,
            onLastOpenedClick,
            onClose,
            true,
            onActiveChange
        ) }
        // Trace end pairs with the start above under the same isTraceInProgress check.
        if (isTraceInProgress()) traceEventEnd()
    } as (Composer, Int) -> Unit

    /**
     * The getter hands out the stored text lambda, the same instance on each read.
     */
    val lambda: (Composer, Int) -> Unit
        get() = `lambda$1860626539`
}
