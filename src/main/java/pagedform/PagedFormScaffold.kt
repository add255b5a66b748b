/*
 * Lays out a paged form whose state the caller owns: pagerState decides which page is shown and is
 * advanced here only by the forward button, while one scrollState serves every page's column. The
 * button at the bottom end is chosen from the current page on each recomposition, so reaching the
 * last page swaps the arrow for the caller's send button.
 */
package pagedform

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.ActionButton
import kotlinx.coroutines.launch

/**
 * A form in pages under one title. The pages move only by code: on every page but the last, the
 * forward button moves on once [onValidatePage] accepts the page; the last page shows [sendButton].
 * While [isSending], a progress bar runs under the title.
 */
@Composable
fun PagedFormScaffold(
    modifier: Modifier = Modifier,
    onValidatePage: (Int) -> Boolean,
    onSend: () -> Unit,
    title: String,
    pagerState: PagerState,
    scrollState: ScrollState,
    pageContent: @Composable (Int) -> Unit,
    isSending: Boolean,
    sendButton: @Composable (Modifier) -> Unit,
) {
    // Scope tied to this composition, needed because animateScrollToPage suspends and the click
    // handler does not.
    val scope = rememberCoroutineScope()
    val buttonModifier = Modifier.padding(16.dp)
    Box(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Text(
                text = title,
                style = MaterialTheme.typography.h6,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
            if (isSending) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            // Swiping is off, so the user cannot skip a page that onValidatePage has not accepted.
            HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
                Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
                    pageContent(page)
                }
            }
        }
        // Read on each recomposition; with pageCount 3, for example, pages 0 and 1 show the arrow
        // and page 2 shows sendButton.
        val page = pagerState.currentPage
        if (page == pagerState.pageCount - 1) {
            sendButton(buttonModifier.align(Alignment.BottomEnd))
        } else {
            ActionButton(
                onClick = {
                    if (onValidatePage(page)) {
                        // page is the value captured when the button was composed, so a click on
                        // page 1 scrolls to page 2.
                        scope.launch { pagerState.animateScrollToPage(page + 1) }
                    }
                },
                modifier = buttonModifier.align(Alignment.BottomEnd)
            ) {
                Icon(imageVector = Icons.Default.ArrowForward, contentDescription = null)
            }
        }
    }
}
