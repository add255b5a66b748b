/*
 * Builds a Compose search bar whose input field both edits the query and controls expansion.
 * SearchScreen collects the view model's state and query and passes them to SearchBarView,
 * wrapping each callback so that an analytics event is logged before the view model or navigation
 * is called. SearchBarView renders a Material 3 SearchBar whose input slot is SearchBarInputField,
 * which sets up SearchInputField with icons, a border and clearing rules; searchBarContent
 * supplies the expanded content. The caller owns expansion: gaining focus calls
 * onExpandedChange(true), and the isExpanded flag that comes back down clears focus, styles the
 * bar and gates the error snackbar. Each text change goes straight to the view model as a new
 * query.
 */
package app.discover.search

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixretec.ixretec.api.model.DiscoverItem
import com.ixretec.ixretec.api.model.LastOpenedItem
import com.ixretec.ixretec.api.model.SearchResultCategory
import com.ixretec.ixretec.api.model.UniversalSearchResult
import com.google.firebase.analytics.FirebaseAnalytics
import app.ixretec.compose.IxretecTheme
import app.search.state.SearchState
import app.search.state.SearchViewModel
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf

/**
 * Sets a fixed content description, and adds a state description only when hasSuggestions is true.
 * The click action requests focus and returns true to report the action as handled. That focus
 * then expands the bar through the isFocused effect in SearchInputField.
 */
private fun SemanticsPropertyReceiver.applySearchSemantics(hasSuggestions: Boolean, focusRequester: FocusRequester) {
    contentDescription = "Search Input"

    if (hasSuggestions) {
        stateDescription = "Suggestions Available"
    }
    onClick {
        focusRequester.requestFocus()
        true
    }
}

/**
 * Search text field: gaining focus expands the search, collapsing clears focus.
 * The Search IME action submits the query, the Done action hides the keyboard.
 */
@OptIn(ExperimentalMaterialApi::class)
@ExperimentalMaterial3Api
@Composable
fun SearchInputField(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    isExpanded:Boolean,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    interactionSource: MutableInteractionSource? = null
) {
    // Remembered so the same requester survives recomposition; it is attached by the modifier
    // below and used by the semantics click action.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // One interaction source is shared by the text field, the decoration box and the border, so
    // the focus state read here and the focused styling come from the same events. A source passed
    // in by the caller lets the caller observe that same focus.
    val fieldInteractionSource = interactionSource ?: remember { MutableInteractionSource() }
    val isFocused by fieldInteractionSource.collectIsFocusedAsState()

    // Focus only ever expands the bar; losing focus does not collapse it, so collapsing must come
    // from the caller through isExpanded.
    LaunchedEffect(isFocused) {
        if (isFocused) onExpandedChange(true)
    }
    // Runs on first composition and on each change of isExpanded. When the bar is collapsed from
    // outside, focus is dropped, so a later tap refocuses the field and calls
    // onExpandedChange(true) again.
    LaunchedEffect(isExpanded) {
        if (!isExpanded) {

            focusManager.clearFocus()
        }
    }

    val textFieldModifier = modifier
        .fillMaxWidth()
        .background(colors.backgroundColor(enabled).value, MaterialTheme.shapes.medium)
        .focusRequester(focusRequester)
        .semantics {
            // isExpanded is passed as hasSuggestions, so the state description is present exactly
            // while the bar is expanded.
            applySearchSemantics(isExpanded, focusRequester)
        }

    // The value is always the caller's query, so the text only changes when onQueryChange feeds a
    // new query back in; the Search IME action submits the query passed in for the current
    // composition.
    BasicTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = textFieldModifier,
        enabled = enabled,
        readOnly = false,
        textStyle = TextStyle(color = colors.textColor(enabled).value, fontSize = 16.sp),

        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Search

        ),
        keyboardActions = KeyboardActions(
            onSearch = { onSearch(query) },
            onDone = { keyboardController?.hide() }
        ),
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        interactionSource = fieldInteractionSource,
        cursorBrush = SolidColor(colors.cursorColor(false).value),
        decorationBox = { innerTextField ->
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = query,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = fieldInteractionSource,
                isError = false,
                label = null,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                shape = MaterialTheme.shapes.medium,
                colors = colors,
                contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(),
                border = {
                    // The outline is only drawn while the bar is collapsed
                    if (!isExpanded) {
                        // Uses the same shape, colors and interaction source as the field, so the
                        // collapsed outline follows the shared focus styling.
                        TextFieldDefaults.BorderBox(
                            enabled = enabled,
                            isError = false,
                            interactionSource = fieldInteractionSource,
                            colors = colors,
                            shape = MaterialTheme.shapes.medium
                        )
                    }
                }
            )
        }
    )
}

/**
 * Search entry point: binds the view model state and callbacks to [SearchBarView] and logs analytics events.
 */
@ExperimentalMaterial3Api
@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    analytics: FirebaseAnalytics,
    onClickItem: (String) -> Unit,
    isExpanded: Boolean,
    onExpandedChange: (Boolean) -> Unit
) {
    // Both flows are collected as Compose state, so a change to either recomposes this screen and
    // everything below it.
    val uiState by viewModel.uiState.collectAsState()
    val query by viewModel.query.collectAsState()
    // Copied into a plain local because a delegated property cannot be smart cast; the is-check
    // below then narrows it to SearchState.Searching.
    val appUiState =uiState

    // Keyed on uiState, so one results-list event is logged each time a new Searching state with
    // at least one category arrives; an empty category list logs nothing. For example, categories
    // of types A and B are sent as "A, B", together with the result count of the selected category
    // only.
    LaunchedEffect(uiState) {
        if (appUiState is SearchState.Searching) {
            val state = appUiState
            if (state.categories.isNotEmpty()) {
                analytics.logEvent(
                    "search_results_list",
                    bundleOf(
                        "keyword" to state.searchQuery,
                        "categories" to state.categories.joinToString(", ") { it.type },
                        "results_count" to state.selectedCategory.results.size,
                        "current_category" to state.selectedCategory.type
                    )
                )
            }
        }
    }

    // Each callback logs its event first and then forwards to the view model or to onClickItem,
    // which receives only a string: item.reference for results, item.url for discover items,
    // item.item.reference for last-opened items. Clear-all goes to the view model without an
    // event. onExpandedChange logs search_open or search_close on every call, including repeated
    // calls with the same value.
    SearchBarView(
        uiState = appUiState,
        query = query,
        onSearch = { newQuery -> viewModel.setSearchQuery(newQuery) },
        onCategorySelected = { category -> viewModel.setSelectedCategory(category) },
        resetSearch = { viewModel.clearSearch() },
        onClickItem = { item, index ->
            val state = uiState
            if (state is SearchState.Searching) {
                // uiState and query are read when the click happens, so the event reflects the
                // state at that moment. If the state is not Searching, no event is logged, but the
                // item is still saved as last opened and opened. results_position is the index
                // supplied by the list.
                analytics.logEvent(
                    "search_result_click",
                    bundleOf(

                        "keyword" to query,

                        "applied_category" to state.selectedCategory.type,

                        "results_position" to index,

                        "results_count" to state.selectedCategory.results.size,

                        "result_category" to state.selectedCategory.type
                    )
                )
            }

            viewModel.saveLastOpenedItem(item)

            onClickItem(item.reference)
        },
        onDiscoverItemClick = { item, index ->
            analytics.logEvent(
                "search_discover_click",
                bundleOf(
                    "component_name" to item.name,

                    "position" to index,

                    "origin" to "search_result"
                )
            )

            onClickItem(item.url)
        },
        onClickLastOpenedItem = { item, idx ->
            analytics.logEvent(
                "last_opened_click",
                bundleOf(
                    "clicked_result_name" to item.item.title,

                    "clicked_result_position" to idx,

                    "clicked_result_category" to item.categoryName
                )
            )
            onClickItem(item.item.reference)
        },
        onClickClearAll = {
            viewModel.clearLastOpenedItems()
        },
        isExpanded = isExpanded,
        onExpandedChange = {
            if (it) analytics.logEvent("search_open",null)
            else analytics.logEvent("search_close", null)
            onExpandedChange(it)
        }
    )
}

/**
 * Adapts SearchInputField to the SearchBar slot: enabled means the bar is expanded and is passed
 * on as isExpanded. The IME search action only hides the keyboard, because each edit already goes
 * to onQueryChange. Expanding from the collapsed state also calls onClear.
 */
@ExperimentalMaterial3Api
@Composable
private fun SearchBarInputField(
    query: String?,
    shape: Shape,
    keyboardController: SoftwareKeyboardController?,
    enabled: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onClear: () -> Unit,
    onQueryChange: (String) -> Unit
) {

    // Both values animate between states: expanded gives a transparent 0 dp outline, and collapsed
    // gives a 1 dp outline in the resource color, so the outline fades in on collapse instead of
    // appearing at once.
    val borderColor by animateColorAsState(if (enabled) Color.Transparent else colorResource(2131100346))
    val borderWidth by animateDpAsState(if (enabled) 0.dp else 1.dp)
    // The leading icon's painter swaps with the expanded state.
    val searchIcon = if (enabled) {
        painterResource(2131231206)
    }  else {
        painterResource(2131231429)
    }

    // A null query becomes ""; any other value passes through unchanged, since takeIf only drops a
    // string that is already empty.
    SearchInputField(
        query = query?.takeIf { it.isNotEmpty() }?:"",
        onQueryChange = { query ->
            onQueryChange(query)
        },
        onSearch = {
            keyboardController?.hide()
        },
        isExpanded = enabled,
        onExpandedChange = {
            onExpandedChange(it)
            // Opening the bar from the collapsed state also resets the previous search
            if (!enabled) onClear()
        },
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .border(borderWidth, borderColor, shape),
        placeholder = {
            Text(text = "Search")
        },
        leadingIcon = {
            Icon(
                painter = searchIcon,
                contentDescription = stringResource(2132017188),
                modifier = Modifier.clickable(enabled = enabled) {
                    // Clickable only while expanded: it collapses the bar first and then sends an
                    // empty query, which reaches the view model as a new empty search.
                    onExpandedChange(false)
                    onQueryChange("")
                },
                tint = if (!enabled) IxretecTheme.colors.textSecondary else MaterialTheme.colors.onSurface
            )
        },
        trailingIcon = {
            if (!query.isNullOrEmpty()) {
                // Shown only for a non-empty query; tapping it calls onClear, which in
                // SearchBarView is resetSearch, and leaves the bar expanded.
                Icon(
                    painter = painterResource(2131231477),
                    contentDescription = stringResource(2132017383),
                    modifier = Modifier.clickable { onClear() },
                    tint = MaterialTheme.colors.onSurface
                )
            }
        },
        colors = TextFieldDefaults.textFieldColors(
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )



}

/**
 * Search bar with the input field and the search content shown while expanded.
 * An error state shown while expanded hides the keyboard and shows its message in a snackbar.
 */
@ExperimentalMaterial3Api
@Composable
fun SearchBarView(
    uiState: SearchState,
    query: String?,
    onSearch: (String) -> Unit,
    onCategorySelected: (SearchResultCategory) -> Unit,
    resetSearch: () -> Unit,
    onClickItem: (UniversalSearchResult, Int) -> Unit,
    onDiscoverItemClick: (DiscoverItem, Int) -> Unit,
    onClickLastOpenedItem: (LastOpenedItem, Int) -> Unit,
    onClickClearAll: () -> Unit,
    isExpanded: Boolean,
    onExpandedChange: (Boolean) -> Unit
) {

    // The remembered scope outlives individual LaunchedEffect runs, so a snackbar started below is
    // not cancelled when uiState changes again and the effect restarts.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered across recompositions and shared with the expanded content, which receives it
    // through searchBarContent.
    val snackbarHostState = remember { SnackbarHostState() }
    // Animates between the medium inset while collapsed and 0 dp while expanded, so the bar grows
    // out to the screen edges.
    val searchBarPadding by animateDpAsState(
        if (isExpanded) 0.dp else IxretecTheme.spacing.inset.medium
    )
    // The shape swaps with the same flag: full-screen while expanded and the theme's medium shape
    // while collapsed. It is used for the SearchBar, the input field's clip and its border.
    val shape = if (isExpanded) SearchBarDefaults.fullScreenShape else MaterialTheme.shapes.medium

    // Only uiState is a key, so isExpanded is read as it was when this state arrived. An error
    // that arrives while the bar is collapsed shows nothing and is not replayed when the bar later
    // expands.
    LaunchedEffect(uiState) {
        when (uiState) {

            is SearchState.ErrorState -> {
                if (isExpanded){
                    keyboardController?.hide()
                    // A null errorResource still hides the keyboard but shows no snackbar;
                    // otherwise the string is resolved from the context at this point.
                    uiState.errorResource?.let { errorResource ->
                        scope.launch { snackbarHostState.showSnackbar(context.getString(errorResource)) }
                    }
                }
            }

            else -> Unit
        }
    }

    // Wraps the bar so the animated padding applies around it and the bar stays centred at the
    // top.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(searchBarPadding),
        contentAlignment = Alignment.TopCenter
    ) {
        // While expanded, only the top window inset is applied, which keeps the full-screen bar
        // below the status bar; while collapsed, a zero inset stops the inline bar from adding
        // that padding.
        val windowInsets = if (isExpanded) {
            SearchBarDefaults.windowInsets.only(WindowInsetsSides.Top)
        } else {
            WindowInsets(top = 0.dp)
        }
        // Collapsed uses the surface color and expanded uses the theme background; the divider is
        // transparent in both states.
        val containerColor = if (!isExpanded) {
            MaterialTheme.colors.surface
        } else {
            IxretecTheme.colors.background
        }

        // Expansion is controlled by the caller: expanded comes from isExpanded, and the
        // SearchBar's own requests and the input field's both go through onExpandedChange, so
        // SearchScreen logs each one.
        SearchBar(
            inputField = {
                SearchBarInputField(
                    query = query,
                    shape = shape,
                    keyboardController = keyboardController,
                    enabled = isExpanded,
                    onExpandedChange = { onExpandedChange(it) },
                    onClear = resetSearch,
                    onQueryChange = onSearch
                )
            },
            expanded = isExpanded,
            onExpandedChange = { onExpandedChange(it) },
            shape = shape,
            colors = SearchBarDefaults.colors(
                containerColor = containerColor,
                dividerColor = Color.Transparent
            ),
            windowInsets = windowInsets
        ) {
            // Receives the state, the snackbar host and the click callbacks; these are the
            // callbacks SearchScreen wrapped with analytics logging.
            searchBarContent(
                uiState,
                onCategorySelected,
                snackbarHostState,
                onClickItem,
                onClickClearAll,
                onClickLastOpenedItem,
                onDiscoverItemClick
            )
        }
    }
}
