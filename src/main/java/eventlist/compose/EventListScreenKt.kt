/*
 * Renders a pull-to-refresh list of calendar events from an EventListState. The public
 * EventListScreen collects the view model's uiState and passes it, along with back and refresh
 * callbacks, to a private stateless overload. That overload shows event rows for any EventsState,
 * an empty-state view for EmptyState, or a blank scrollable box for every other state. The list
 * mixes date headers and event rows that share a 72dp left column, so headers line up with event
 * titles. When a LoadedState arrives, the list scrolls to the index from findFirstUpcomingIndex,
 * and an ErrorState shows its message in a snackbar.
 */
package eventlist.compose

import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldDefaults
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.ui.events.CalendarItem
import com.ixretec.ixretec.ui.events.CalendarItem.EventItem
import com.ixretec.ixretec.ui.events.CalendarItem.HeaderItem
import com.ixretec.ixretec.ui.events.CalendarViewModel
import com.ixretec.ixretec.ui.events.EventListState
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import kotlinx.coroutines.launch
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.EmptyState as EmptyStateView
import java.time.Instant
import java.time.format.DateTimeFormatter

/**
 * Draws a section header whose 72dp start padding matches the date column width in EventItemView,
 * so header text lines up with event titles; IntrinsicSize.Min keeps the column only as tall as
 * its divider and text.
 */
@Composable
fun HeaderItemView(item: HeaderItem, isFirst: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 72.dp)
            .height(IntrinsicSize.Min)
    ) {
        // A header at the very top has nothing above it, so it gets no divider and a smaller top
        // gap (4dp instead of 12dp).
        if (!isFirst) {
            Divider(
                modifier = Modifier.fillMaxWidth()
            )
        }
        Text(
            text = item.title,
            modifier = Modifier
                .padding(top = if (!isFirst) 12.dp else 4.dp),
            color = IxretecTheme.colors.textSecondary,
            style = MaterialTheme.typography.h5
        )
    }
}

/**
 * Lays out the rows of an EventsState in a LazyColumn, choosing the header or event view by item
 * type.
 */
@Composable
private fun EventListContent(
    state: EventListState.EventsState,
    time: Instant,
    listState: LazyListState,
    onClickEvent: (EventItem) -> Unit
) {
    // Scroll to the first event of today or later once events are loaded
    LaunchedEffect(state) {
        // The effect restarts whenever state changes, but only LoadedState triggers the scroll;
        // other EventsState variants show their rows without moving the list. time is the screen's
        // first-composition instant, so the scroll target does not shift as the clock advances.
        if (state is EventListState.LoadedState) {
            val index = findFirstUpcomingIndex(time, state.events)
            listState.animateScrollToItem(index)
        }
    }

    LazyColumn(
        state = listState
    ) {
        // isFirst is true only for index 0, so a header at any other position keeps its divider.
        itemsIndexed(state.events) { index, item ->
            when (item) {
                is EventItem -> EventItemView(item, onClickEvent)
                is HeaderItem -> HeaderItemView(item, index == 0)
            }
        }
    }
}

/**
 * verticalScroll makes this view a nested-scroll source, so the parent's pullRefresh modifier
 * still receives drag gestures and refresh works from the empty screen.
 */
@Composable
private fun EventListEmptyState() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        EmptyStateView(
            2131231239,
            title = stringResource(2132017532),
            subtitle = stringResource(2132017531)
        )
    }
}

/**
 * Returns the position of the first entry that is an Event starting today (device time zone, via
 * DateUtils.isToday) or after time, or 0 when none matches or the list is empty; entries of other
 * types are skipped. For example, with a header at 0, an Event from yesterday at 1 and one next
 * week at 2, the result is 2.
 */
fun findFirstUpcomingIndex(time : Instant, events : List<CalendarItem>) : Int {
    for (event in events) {
        if (event is Event) {
            val startDateTime = event.startDateTime
            if (DateUtils.isToday(startDateTime.toInstant().toEpochMilli()) ||
                startDateTime.toInstant().isAfter(time)
            ) {
                // indexOf searches again by equality, so if an earlier element equals this one,
                // that earlier position is returned.
                return events.indexOf(event)
            }
        }
    }
    // With every event in the past, the fallback of 0 scrolls the list to its top.
    return 0
}

@Composable
fun EventItemView(
    event: EventItem,
    onClickEvent: (EventItem) -> Unit
) {
    // remember keeps one formatter per row composition instead of rebuilding it on each
    // recomposition; the pattern EEE gives the abbreviated weekday name in the default locale.
    val formatter = remember { DateTimeFormatter.ofPattern("EEE") }
    // Past events are drawn at half opacity.
    val inactiveAlpha = if (event.isInPast) 0.5f else 1f
    val textStyle = MaterialTheme.typography.h3
    // The date and title use h3 made SemiBold, while the location line keeps the plain h3 style.
    val style = textStyle.merge(TextStyle(fontWeight = FontWeight.SemiBold))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClickEvent(event)
            }
            .padding(vertical = 10.dp)
    ) {
        // Fixed 72dp date column; HeaderItemView's start padding relies on this width.
        Column(
            modifier = Modifier
                .width(72.dp)
                .wrapContentHeight()
        ) {
            // Each text is covered by a shimmer placeholder while event.isPlaceholder is true, so
            // skeleton rows keep the real layout.
            Text(
                text = event.startDate.dayOfMonth.toString(),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .alpha(inactiveAlpha)
                    .placeholder(visible = event.isPlaceholder, highlight = PlaceholderHighlight.shimmer()),
                fontSize = 24.sp,
                style = style
            )
            Text(
                text = event.startDate.format(formatter),
                modifier = Modifier
                    .padding(top = 3.dp, start = 18.dp)
                    .alpha(inactiveAlpha)
                    .placeholder(visible = event.isPlaceholder, highlight = PlaceholderHighlight.shimmer()),
                fontSize = 13.sp,
                style = style
            )
        }
        // weight(1f) gives the title and location all the width left after the date column; longer
        // text is cut to one line with an ellipsis.
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
        ) {
            Text(
                text = event.title,
                modifier = Modifier
                    .padding(top = 1.dp)
                    .alpha(inactiveAlpha)
                    .placeholder(visible = event.isPlaceholder, highlight = PlaceholderHighlight.shimmer()),
                fontSize = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style
            )
            // A null location becomes an empty string, so the row keeps its second line and its
            // height.
            Text(
                text = event.location ?: "",
                modifier = Modifier
                    .padding(top = 2.dp)
                    .alpha(inactiveAlpha)
                    .placeholder(visible = event.isPlaceholder, highlight = PlaceholderHighlight.shimmer()),
                color = IxretecTheme.colors.textSecondary,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
        }
    }
}

/**
 * Connects the view model and NavController to the stateless screen: back pops the back stack and
 * a pull calls viewModel.refresh().
 */
@Composable
internal fun EventListScreen(
    viewModel: CalendarViewModel,
    findNavController: NavController,
    isTopLevel: Boolean,
    onClickEvent: (EventItem) -> Unit
) {
    // collectAsState recomposes this screen on every new uiState value.
    val state by viewModel.uiState.collectAsState()
    EventListScreen(
        state = state,
        isTopLevel = isTopLevel,
        onNavigateBack = { findNavController.popBackStack() },
        onRefresh = { viewModel.refresh()},
        onClickEvent=onClickEvent
    )
}

/**
 * Stateless screen body that builds the scaffold, top bar, snackbar host and pull-refresh
 * container around the state-specific content.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun EventListScreen(
    state : EventListState,
    isTopLevel: Boolean,
    onNavigateBack: () -> Unit,
    onRefresh: () -> Unit,
    onClickEvent: (EventItem) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Captured once and kept across recompositions; it is the reference point for the initial
    // scroll and does not advance on refresh.
    val time = remember { Instant.now() }
    val listState = rememberLazyListState()
    // When top-level, only horizontal and top insets are applied to the content, so no bottom
    // inset padding is added.
    var insets = ScaffoldDefaults.contentWindowInsets
    if (isTopLevel) {
        insets = insets.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
    }
    LaunchedEffect(state) {
        when (state) {
            is EventListState.ErrorState -> {
                val message = context.getString(state.messageRes)
                // The snackbar runs in the screen's remembered scope rather than the effect's own,
                // so a state change that restarts this effect does not cancel a snackbar that is
                // already showing.
                scope.launch {
                    snackbarHostState.showSnackbar(message)
                }
            }

            else -> {}
        }
    }
    // The indicator counts as refreshing exactly while the state is LoadingState; a completed pull
    // calls onRefresh.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state is EventListState.LoadingState,
        onRefresh = onRefresh
    )
    Scaffold(
        modifier = Modifier,
        contentWindowInsets = insets,
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(R.string.events))
                },
                windowInsets = AppBarDefaults.topAppBarWindowInsets,
                navigationIcon = {
                    if (!isTopLevel) {
                        // The back arrow appears only when the screen is not top-level.
                        IconButton(onClick = onNavigateBack) {
                            Icon(
                                painter = painterResource(id = R.drawable.outline_arrow_back_24),
                                contentDescription = null
                            )
                        }
                    }
                },
                backgroundColor = MaterialTheme.colors.surface
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
                .padding(innerPadding)
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
            ) {
                // Any state that is neither EventsState nor EmptyState gets an empty scrollable
                // box, so the pull gesture and indicator still work before any content exists.
                when (state) {
                    is EventListState.EventsState -> EventListContent(
                        state,
                        time,
                        listState,
                        onClickEvent
                    )

                    is EventListState.EmptyState -> EventListEmptyState()
                    else -> Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                    )
                }
            }
            // Placed after the Column so it is drawn on top of the list, centred at the top of the
            // padded area.
            PullRefreshIndicator(
                refreshing = state is EventListState.LoadingState,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
