/*
 * Renders a grid component in one of three layouts, chosen by the entry that matches the current
 * screen size. grid finds that entry and passes the items to slider, highlightGrid or fixedGrid,
 * along with a renderer that calls renderComponent with the action handler. slider pages items
 * through a HorizontalPager with rows items per page. highlightGrid shows the first item beside a
 * fixedGrid of the rest. fixedGrid places items row-major into equal-weight cells.
 */
package app.homescreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.homescreen.actions.ActionHandler
import common.getCurrentScreenSize
import app.ixretec.compose.IxretecTheme
import com.ixretec.ixretec.ui.homescreen.models.Component
import com.ixretec.ixretec.ui.homescreen.models.GridType
import kotlin.math.min

/**
 * If no responsive entry matches the current screen size, nothing is rendered. columns is a Float:
 * the two grid types truncate it with toInt, so 2.5 becomes 2, while slider receives it unchanged
 * for ColumnPagingPolicy.
 */
@Composable
fun grid(data: Component.Grid, actionHandler: ActionHandler, modifier: Modifier = Modifier) {
    val currentScreenSize = getCurrentScreenSize()
    val dataByScreen = data.responsive.firstOrNull { it.screenSize == currentScreenSize }

    dataByScreen?.let {
        when (it.type) {
            GridType.SLIDER -> slider(
                items = data.items,
                modifier = modifier.fillMaxWidth(),
                rows = it.rows,
                columns = it.columns,
                content = { component -> renderComponent(component, actionHandler) }
            )

            // No rows value is passed here, so the trailing grid next to the highlighted item uses
            // the default of one row.
            GridType.HIGHLIGHT_GRID -> highlightGrid(
                items = data.items,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = IxretecTheme.spacing.inset.medium),
                columns = it.columns.toInt(),
                content = { component -> renderComponent(component, actionHandler) }
            )

            GridType.GRID -> fixedGrid(
                items = data.items,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = IxretecTheme.spacing.inset.medium),
                rows = it.rows,
                columns = it.columns.toInt(),
                content = { component -> renderComponent(component, actionHandler) }
            )
        }
    }
}

/**
 * Lays out items on horizontal pages, each holding a vertical stack of up to rows items. The page
 * count is the ceiling of items.size / rows, so 7 items with rows 3 give 3 pages.
 */
@Composable
fun slider(
    items: List<Component>,
    modifier: Modifier = Modifier,
    rows: Int = 1,
    columns: Float = 1f,
    content: @Composable (Component) -> Unit
) {
    // Each page stacks up to `rows` items; the last page may be partially filled
    val pagerState = rememberPagerState(pageCount = { (items.size + rows - 1) / rows })

    // The snap distance uses integer division, so 7 items with rows 3 let one fling move at most 2
    // pages.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = IxretecTheme.spacing.inset.medium),
        pageSize = ColumnPagingPolicy(columns),
        verticalAlignment = Alignment.Top,
        flingBehavior = PagerDefaults.flingBehavior(
            pagerState,
            pagerSnapDistance = PagerSnapDistance.atMost(items.size / rows)
        )
    ) { page ->
        val startIndex = page * rows
        // min clips the last page, so in the 7-item example page 2 covers only index 6.
        val endIndex = min(startIndex + rows, items.size)
        val visibleItems = items.subList(startIndex, endIndex)

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            visibleItems.forEach { item ->
                content(item)
            }
        }
    }
}

/**
 * Shows the first item in a box on the left and lays the remaining items out with fixedGrid on the
 * right. Both sides are weighted equally, so each takes half the row.
 */
@Composable
fun highlightGrid(
    items: List<Component>,
    modifier: Modifier = Modifier,
    columns: Int = 1,
    rows: Int = 1,
    content: @Composable (Component) -> Unit
) {
    // An empty list renders nothing, which keeps items.first() below from throwing.
    if (items.isNotEmpty()) {
        // The first item is highlighted on the left, the rest fill a grid beside it
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The caller's modifier is applied to this highlight box rather than to the Row.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(end = IxretecTheme.spacing.inset.small)
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                content(items.first())
            }

            // content is wrapped in a lambda because fixedGrid expects content with a BoxScope
            // receiver. Only the first rows * columns of the remaining items are shown.
            fixedGrid(
                items = items.drop(1),
                modifier = Modifier.weight(1f),
                rows = rows,
                columns = columns,
                content = { item -> content(item) }
            )
        }
    }
}

/**
 * Renders at most rows * columns items in row-major order as rows of equal-weight cells. Cells
 * with no item are filled with weighted spacers.
 */
@Composable
fun fixedGrid(
    items: List<Component>,
    modifier: Modifier = Modifier,
    rows: Int = 1,
    columns: Int = 1,
    content: @Composable BoxScope.(Component) -> Unit
) {
    val itemsPerPage = rows * columns
    // Items beyond the grid's capacity are dropped, so 8 items in a 2x3 grid show only the first
    // 6.
    val itemsToDisplay = minOf(items.size, itemsPerPage)
    // Because itemsToDisplay never exceeds itemsPerPage, this is 1 whenever there is at least one
    // item and rows * columns is positive. An empty list gives 0, which leaves the Column empty.
    val numberOfPages = itemsToDisplay / itemsPerPage + if (itemsToDisplay % itemsPerPage > 0) 1 else 0

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (page in 0 until numberOfPages) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // This equals page * itemsPerPage.
                val startIndex = page * rows * columns
                val endIndex = minOf(startIndex + itemsPerPage, itemsToDisplay)

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    for (row in 0 until rows) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            for (col in 0 until columns) {
                                // The index is row-major, so in a 2x3 grid, row 1, column 2 maps
                                // to index 5.
                                val itemIndex = startIndex + row * columns + col
                                // With 4 items in a 2x3 grid, row 0 is full, row 1 holds one item,
                                // and the last two cells become spacers.
                                if (itemIndex < endIndex) {
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxWidth(),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        content(items[itemIndex])
                                    }
                                } else {
                                    // Keeps the remaining cells of the row evenly sized
                                    Spacer(
                                        modifier = Modifier.weight(1f)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
