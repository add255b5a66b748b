/*
 * Full-screen overlay for adding event attendees, with a top bar holding close and done actions, a
 * search field bound to the view model's query, and a list of paged member results. Results come
 * from the view model as PagingData and are fed into an AsyncPagingDataDiffer. The differ's
 * snapshot is mirrored into Compose state so that the list recomposes on each page update. A tap
 * on an unselected member asks the view model to add them, and the ticks are read from the draft's
 * attendees.
 */
package app.messages.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationUIState
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationViewModel2

/**
 * Over the registration form: search the community's members and tick who attends. A ticked
 * member is added to the draft; the selection shows as ticked in the results.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AddAttendeesOverlay(
    viewModel: EventRegistrationViewModel2,
    state: EventRegistrationUIState.Form,
    scrollState: ScrollState,
    onClose: () -> Unit,
    onDone: () -> Unit,
) {
    val query by viewModel.searchQuery.collectAsState()
    // Holds the loaded snapshot, but only its size drives the list; the items themselves are read
    // back through the differ.
    val results = remember { mutableStateOf<List<ProfileListItem?>>(emptyList()) }
    // remember keeps one differ across recompositions, so the LaunchedEffects keyed on it start
    // once. Its update callbacks do nothing, because results is refreshed from onPagesUpdatedFlow
    // instead.
    val differ = remember {
        AsyncPagingDataDiffer(
            diffCallback = object : DiffUtil.ItemCallback<ProfileListItem>() {
                // Two items are the same member when their ids match, and their contents are the
                // same when the whole items are equal by ==.
                override fun areItemsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem) = oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem) = oldItem == newItem
            },
            updateCallback = object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {}
                override fun onRemoved(position: Int, count: Int) {}
                override fun onMoved(fromPosition: Int, toPosition: Int) {}
                override fun onChanged(position: Int, count: Int, payload: Any?) {}
            },
        )
    }
    // Copies the snapshot after every page update so Compose sees the new item count; the list is
    // sized only from results.
    LaunchedEffect(differ) { differ.onPagesUpdatedFlow.collect { results.value = differ.snapshot().items } }
    // Feeds each PagingData the view model emits, such as a new one after the query changes, into
    // the differ.
    LaunchedEffect(differ) { viewModel.getSearchResults().collect { differ.submitData(it) } }

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.surface) {
        Column(modifier = Modifier.fillMaxSize()) {
            TopAppBar(
                title = AddAttendeeScreenSingletons.titleSlot,
                navigationIcon = { IconButton(onClick = onClose) { AddAttendeeScreenSingletons.backIconSlot() } },
                actions = { TextButton(onClick = onDone, content = AddAttendeeScreenSingletons.textButtonLabelSlot) },
                backgroundColor = MaterialTheme.colors.surface,
            )
            // A null query shows as an empty field. Each keystroke goes to the view model, which
            // is the source of both the query and the results.
            OutlinedTextField(
                value = query ?: "",
                onValueChange = { viewModel.setSearchQuery(it) },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                singleLine = true,
            )
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(results.value.size) { index ->
                    // Reading through the differ lets it load the next page near the end.
                    val person = differ.getItem(index) ?: return@items
                    // A member counts as selected if the result is already marked checked or their
                    // id is among the draft's attendees. A selected row ignores taps, and its
                    // checkbox has no callback, so it only displays the state.
                    val selected = person.isChecked || state.attendees.any { it.id == person.id }
                    // A member without a title is shown by id, and the secondary line appears only
                    // when there is a subtitle.
                    ListItem(
                        modifier = Modifier.clickable(enabled = !selected) { viewModel.addAttendee(person) },
                        text = { Text(person.title ?: person.id) },
                        secondaryText = person.subtitle?.let { { Text(it) } },
                        trailing = { Checkbox(checked = selected, onCheckedChange = null) },
                    )
                }
            }
        }
    }
}
