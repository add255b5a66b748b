/*
 * Renders the search panel body for a SearchState inside a Scaffold that hosts the caller's
 * snackbar. The body switches on the state type. DataState shows a paged discover section above a
 * list of last-opened items. Searching shows a pinned row of category filter chips above the
 * results of the selected category. EmptyState shows an icon with a title and description, and any
 * other state renders nothing. Category selection and clicks are not stored here: they are passed
 * to callbacks with the clicked item and its index in its own list, so the highlighted chip and
 * the shown results depend on the next state the caller supplies.
 */
package app.discover.search

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ChipDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.DiscoverItem
import com.ixretec.ixretec.api.model.LastOpenedItem
import com.ixretec.ixretec.api.model.SearchResultCategory
import com.ixretec.ixretec.api.model.UniversalSearchResult
import com.ixretec.ixretec.util.HtmlUtils
import app.search.state.SearchState
import app.ixretec.compose.TextButtonIxretec
import app.ixretec.compose.IxretecTheme
import app.homescreen.components.ColumnPagingPolicy
import app.homescreen.components.DiscoverCard
import common.DynamicIcon
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * The AnimatedContent lambda looks its target category up by name, so each panel keeps the
 * results of the category it was created for.
 */
@Composable
private fun SearchState.Searching.searchResultSection(
    onClickItem: (UniversalSearchResult, Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.large),
    ) {
        // Keyed on the category name, so only a change of name starts the crossfade. New results
        // or a change in isLoading for the same name recompose the current panel in place, without
        // animating.
        AnimatedContent(
            targetState = selectedCategory.name,
            transitionSpec = { categoryTransitionSpec() },
            label = "CategoryTransition",
        ) { name ->
            val category = categories.firstOrNull { it.name == name } ?: selectedCategory
            Column(modifier = Modifier.fillMaxWidth()) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = IxretecTheme.spacing.inset.medium,
                            vertical = IxretecTheme.spacing.inset.large,
                        ),
                    shape = IxretecTheme.shapes.roundedCornerLarge,
                    elevation = 0.dp,
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The index passed to onClickItem is the position within this category's
                        // results, not within all results. While isLoading is true, every row is
                        // drawn with a shimmer placeholder.
                        category.results.forEachIndexed { index, result ->
                            result.searchResultItem(
                                showShimmer = isLoading,
                                onClick = { onClickItem(result, index) },
                            )
                            // Dividers go only between rows. With three results, dividers follow
                            // indexes 0 and 1 but not 2, and an empty list or a single result
                            // draws none.
                            if (index < category.results.size - 1) {
                                Divider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = IxretecTheme.spacing.inset.large),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The incoming panel fades in over 500 ms while the outgoing one fades out over 450 ms, both
 * linear. The old panel is therefore fully gone 50 ms before the new one is fully opaque.
 */
private fun categoryTransitionSpec(): ContentTransform =
    fadeIn(animationSpec = tween(durationMillis = 500, easing = LinearEasing)) togetherWith
            fadeOut(animationSpec = tween(durationMillis = 450, easing = LinearEasing))

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun categoryChipGroup(
    isLoading: Boolean,
    categories: List<SearchResultCategory>,
    selectedCategory: SearchResultCategory?,
    onCategorySelected: (SearchResultCategory) -> Unit,
) {
    // The row's scroll state is created here so that the effect below can drive it.
    val listState = rememberLazyListState()

    // Keep the selected category chip in view
    LaunchedEffect(selectedCategory) {
        // The effect restarts whenever selectedCategory changes by equality, which cancels any
        // scroll still running. A null selection scrolls nothing.
        if (selectedCategory != null) {
            // Categories are matched by type rather than by instance or name. A new category
            // object of the same type still finds its chip, and the same type test decides which
            // chip is highlighted.
            val index = categories.indexOfFirst {
                it.type == selectedCategory.type
            }
            // indexOfFirst returns -1 when the selected type is not in the list, in which case the
            // row stays where it is.
            if (index != -1) {
                // This suspends in the effect's coroutine until the animation ends, bringing the
                // selected chip to the first visible position.
                listState.animateScrollToItem(index)
            }
        }
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = IxretecTheme.colors.background),
        state = listState,
        contentPadding = PaddingValues(horizontal = IxretecTheme.spacing.inset.small),
        horizontalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.inline.small),
    ) {
        // One chip is drawn per category in list order. When the selection is null, or its type
        // matches none of the categories, no chip is selected.
        items(categories) { category ->
            val isSelected = category.type == selectedCategory?.type
            // While isLoading is true, each chip is covered by a shimmer placeholder. A click
            // reports the chip's category upward, and the highlight only changes once the caller
            // passes it back as selectedCategory.
            FilterChip(
                selected = isSelected,
                onClick = { onCategorySelected(category) },
                modifier = Modifier.placeholder(
                    visible = isLoading,
                    highlight = PlaceholderHighlight.shimmer(),
                ),
                shape = RoundedCornerShape(8.dp),
                border = ChipDefaults.outlinedBorder,
                colors = ChipDefaults.filterChipColors(
                    backgroundColor = Color.Transparent,
                    contentColor = MaterialTheme.colors.onSurface,
                    selectedBackgroundColor = MaterialTheme.colors.primary,
                    selectedContentColor = MaterialTheme.colors.onPrimary,
                    selectedLeadingIconColor = MaterialTheme.colors.onPrimary,
                ),
                leadingIcon = if (isSelected) {
                    { Icon(imageVector = Icons.Default.Check, contentDescription = null) }
                } else {
                    // Unselected chips have no leading icon, so their label alone sets the chip
                    // width.
                    null
                },
            ) {
                // The label's horizontal padding depends on the selection, to make room for the
                // check icon that only the selected chip shows.
                Text(
                    text = category.name,
                    modifier = Modifier
                        .padding(vertical = IxretecTheme.spacing.inset.small)
                        .then(
                            if (isSelected) {
                                // A selected chip already has the check icon at its start, so the
                                // label takes only a small start gap and medium end padding.
                                Modifier.padding(
                                    start = IxretecTheme.spacing.inline.small,
                                    end = IxretecTheme.spacing.inset.medium,
                                )
                            } else {
                                // An unselected chip has no icon, so the label gets equal medium
                                // padding on both sides.
                                Modifier.padding(
                                    horizontal = IxretecTheme.spacing.inset.medium,
                                )
                            },
                        ),
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}

@Composable
private fun SearchState.DataState.discoverSection(onDiscoverItemClick: (DiscoverItem, Int) -> Unit) {
    // Cards are shown in the order of discoverItems. Each click reports the item together with its
    // index in this full list.
    val items = discoverItems

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = IxretecTheme.spacing.inset.medium),
        verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.large),
    ) {
        Text(
            text = stringResource(R.string.search_suggestions_discover_label),
            modifier = Modifier.padding(start = IxretecTheme.spacing.inset.medium),
            color = MaterialTheme.colors.onBackground,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle1,
        )
        // Two discover items are shown per page
        val pagerState = rememberPagerState(pageCount = { ((items.size + 1) / 2) })
        // The page count rounds up: 5 items give (5 + 1) / 2 = 3 pages, with one card on the last
        // page, and 0 items give no pages. A fling may snap across at most items.size / 2 pages,
        // so 5 items allow a jump of 2 pages.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = IxretecTheme.spacing.inset.medium),
            pageSize = ColumnPagingPolicy(1.5f),
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                pagerSnapDistance = PagerSnapDistance.atMost(items.size / 2),
            ),
        ) { pageIndex ->
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Each page holds two consecutive items, so page 2 starts at index 4.
                val startIndex = pageIndex * 2
                // minOf caps the end at the list size. For 5 items, page 2 takes subList(4, 5) and
                // holds a single card.
                val pageItems = items.subList(startIndex, minOf(startIndex + 2, items.size))
                // localIndex plus startIndex recovers the position in the full list. The second
                // card on page 1 reports index 3.
                pageItems.forEachIndexed { localIndex, item ->
                    val globalIndex = startIndex + localIndex
                    // Cards are drawn in their loading form only while the receiver is an
                    // InitialStateLoading state, whatever discover items it already holds.
                    DiscoverCard(
                        icon = item.icon,
                        title = item.name,
                        isLoading = this@discoverSection is SearchState.InitialStateLoading,
                        onClick = { onDiscoverItemClick(item, globalIndex) },
                    )
                }
            }
        }
    }
}

@Composable
private fun SearchState.DataState.lastOpenedSection(
    onClickLastOpenedItem: (LastOpenedItem, Int) -> Unit,
    onClearAll: () -> Unit,
) {
    // The list is read once and used both for the empty check and for drawing the rows.
    val list = lastOpenedItems
    // With no last-opened items, the whole section is left out, including its header and the
    // clear-all button.
    if (list.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = IxretecTheme.spacing.inset.medium),
            verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.large),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.search_suggestions_last_opened_label),
                    color = MaterialTheme.colors.onBackground,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.subtitle1,
                )
                // Clear-all only calls onClearAll. The section disappears once the caller supplies
                // a state whose lastOpenedItems is empty.
                TextButtonIxretec(
                    onClick = onClearAll,
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(text = stringResource(R.string.search_suggestions_clear_all))
                }
            }

            Column(modifier = Modifier.fillMaxWidth()) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = IxretecTheme.shapes.roundedCornerLarge,
                    elevation = 0.dp,
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Each entry's wrapped search result is drawn with the same row used for
                        // search results, never shimmering. The click reports the wrapper entry
                        // and its index in lastOpenedItems.
                        list.forEachIndexed { index, item ->
                            item.item.searchResultItem(
                                showShimmer = false,
                                onClick = { onClickLastOpenedItem(item, index) },
                            )
                            // Same rule as for search results: a divider goes between consecutive
                            // rows only, never after the last one.
                            if (index < list.size - 1) {
                                Divider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = IxretecTheme.spacing.inset.large),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun searchBarContent(
    uiState: SearchState,
    onCategorySelected: (SearchResultCategory) -> Unit,
    snackBarHostState: SnackbarHostState,
    onClickItem: (UniversalSearchResult, Int) -> Unit,
    onClickClearAll: () -> Unit,
    onClickLastOpenedItem: (LastOpenedItem, Int) -> Unit,
    onDiscoverItemClick: (DiscoverItem, Int) -> Unit,
) = Scaffold(
    snackbarHost = {
        SnackbarHost(snackBarHostState)
    },
) { paddingValues ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = IxretecTheme.colors.background)
            .padding(paddingValues),
    ) {
        // The state type decides the body. Any state not listed below leaves the padded background
        // column empty.
        when (uiState) {
            is SearchState.DataState -> {
                // The data view scrolls as a plain column, so both sections are composed in full.
                // imePadding keeps the lower content clear of the on-screen keyboard.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .background(color = IxretecTheme.colors.background)
                        .animateContentSize()
                        .imePadding(),
                    verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.small),
                ) {
                    // Discover always comes first. Last opened follows, and it is absent when
                    // there are no entries.
                    uiState.discoverSection(onDiscoverItemClick)
                    uiState.lastOpenedSection(onClickLastOpenedItem, onClickClearAll)
                }
            }

            is SearchState.Searching -> {
                // While searching, the screen uses a lazy column so that its header can be pinned.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .animateContentSize(),
                    verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.medium),
                ) {
                    // stickyHeader, which needs the ExperimentalFoundationApi opt-in, keeps the
                    // chip row pinned at the top while the results scroll beneath it.
                    stickyHeader {
                        categoryChipGroup(
                            uiState.isLoading,
                            uiState.categories,
                            uiState.selectedCategory,
                            onCategorySelected,
                        )
                    }
                    // All results of the shown category form one lazy item, so every row of that
                    // category is composed at once rather than as it scrolls into view.
                    item {
                        uiState.searchResultSection(onClickItem)
                    }
                }
            }

            is SearchState.EmptyState -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = IxretecTheme.colors.background)
                        .animateContentSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.medium),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This branch only runs for EmptyState, so the type check inside
                    // searchEmptyState always passes here.
                    uiState.searchEmptyState()
                }
            }

            else -> Unit
        }
    }
}

@Composable
private fun SearchState.searchEmptyState() {
    // The function is declared on any SearchState but draws nothing unless the receiver is
    // EmptyState.
    if (this is SearchState.EmptyState) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = IxretecTheme.spacing.inset.medium),
            verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.large),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_search_empty),
                contentDescription = "empty search icon",
                tint = MaterialTheme.colors.onBackground,
            )
            Text(
                text = stringResource(R.string.search_suggestions_empty_title),
                color = MaterialTheme.colors.onBackground,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.h6,
            )
            Text(
                text = stringResource(R.string.search_suggestions_empty_description),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}

@Composable
private fun UniversalSearchResult.searchResultItem(
    showShimmer: Boolean = false,
    onClick: (UniversalSearchResult) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // clickable is applied before padding, so the whole padded row, not just its content, is
        // the touch target. The click hands back this result, and the callers in this file ignore
        // it and use their own captured item and index.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(this@searchResultItem) }
                .padding(
                    horizontal = IxretecTheme.spacing.inset.large,
                    vertical = IxretecTheme.spacing.inset.medium,
                ),
            horizontalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.inline.large),
        ) {
            // The icon is resolved from the result's icon name. Its content description is the raw
            // title, without the plain-text conversion applied to the visible title.
            DynamicIcon(
                iconName = icon,
                modifier = Modifier.placeholder(
                    visible = showShimmer,
                    highlight = PlaceholderHighlight.shimmer(),
                ),
                contentDescription = title,
                tint = MaterialTheme.colors.onSurface,
            )
            Column(
                modifier = Modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.extraSmall),
            ) {
                // Title and subtitle pass through HtmlUtils.plainText and are then converted with
                // toString, so Text receives a plain String. The shimmer placeholders cover both
                // lines whenever showShimmer is true.
                Text(
                    text = HtmlUtils.plainText(title).toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .placeholder(
                            visible = showShimmer,
                            highlight = PlaceholderHighlight.shimmer(),
                        ),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.body1,
                )
                // The subtitle uses the smaller caption style and the onBackground color, which
                // sets it apart from the semibold onSurface title above it.
                Text(
                    text = HtmlUtils.plainText(subtitle).toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .placeholder(
                            visible = showShimmer,
                            highlight = PlaceholderHighlight.shimmer(),
                        ),
                    color = MaterialTheme.colors.onBackground,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    }
}
