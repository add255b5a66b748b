// Stand-in for Stream Chat's compose UI (not served): the channel's messages in a scrolling list, drawn by the given item content.
package io.getstream.chat.android.compose.ui.messages.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.state.mediagallerypreview.MediaGalleryPreviewResult
import io.getstream.chat.android.compose.ui.util.rememberMessageListState
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageListItemState

/** Follows new messages at the bottom, and scrolls to a message the view model asks for. */
@Composable
fun MessageList(
    viewModel: MessageListViewModel,
    modifier: Modifier = Modifier,
    messagesLazyListState: LazyListState = rememberMessageListState(viewModel.currentMessagesState.parentMessageId),
    onMediaGalleryPreviewResult: (MediaGalleryPreviewResult?) -> Unit = {},
    emptyContent: @Composable () -> Unit = {},
    itemContent: @Composable (MessageListItemState) -> Unit = { item ->
        if (item is MessageItemState) Text("${item.message.user.name}: ${item.message.text}", Modifier.padding(8.dp))
    },
) {
    val state = viewModel.currentMessagesState
    val items = state.messageItems
    // Jumps to the last item whenever the item count changes, older pages included, and the view
    // model is never asked for older messages, as Stream's list does near the top.
    LaunchedEffect(items.size) {
        if (items.isNotEmpty()) messagesLazyListState.scrollToItem(items.size - 1)
    }
    val target = viewModel.scrollTarget
    LaunchedEffect(target, items) {
        val index = items.indexOfFirst { it is MessageItemState && it.message.id == target }
        if (target != null && index >= 0) {
            messagesLazyListState.animateScrollToItem(index)
            viewModel.scrollTarget = null
        }
    }
    // onMediaGalleryPreviewResult is never called in this stub.
    Box(modifier) {
        when {
            state.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            items.isEmpty() -> emptyContent()
            else -> LazyColumn(state = messagesLazyListState) {
                items(items) { itemContent(it) }
            }
        }
    }
}
