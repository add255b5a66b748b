/*
 * The screen collects the view model's registrations, event and cancellation as Compose state and
 * puts its content inside a modal bottom sheet layout. The sheet is hidden at first, and a
 * nullable sheetContent state picks which sheet is drawn. A second state holds the id of the
 * registration the cancel sheet acts on. The small helpers below read and write these state
 * holders. An effect keyed on the cancellation status handles the result of a cancel: on success
 * it reloads, and on error it shows a snackbar. attendeesOf turns one registration into profile
 * items, and both the cancel sheet and the list rows use it.
 */
package app.messages.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.di.GlobalDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.api.model.ExternalAttendee
import com.ixretec.ixretec.api.model.UserAttendee
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.compose.BottomSheetContent
import com.ixretec.ixretec.ui.messages.event_registration.MyEventRegistrationsViewModel

/**
 * My registrations for one event, with a sheet to contact the organiser and one to cancel a
 * registration. The screen closes itself once no registration is left.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyEventRegistrationsScreen(
    viewModel: MyEventRegistrationsViewModel,
    navController: NavController,
) {
    // These are kept as State holders, not values, so the remembered body further down can read
    // the latest value each time it renders.
    val registrations = viewModel.registrations.collectAsState()
    val event = viewModel.event.collectAsState()
    val cancellation = viewModel.cancellation.collectAsState()
    val scope = rememberCoroutineScope()
    val host = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The value is null until an action picks a sheet. The sheetContent lambda reads it, so
    // writing it changes which sheet is composed.
    val sheetContent = remember { mutableStateOf<BottomSheetContent?>(null) }
    // This holds the id of the registration the cancel sheet works on. While it is null, the
    // cancel action does nothing.
    val cancelRegistrationId = remember { mutableStateOf<String?>(null) }
    // It is remembered so that the same host survives recomposition. The error branch of the
    // effect and the Scaffold's snackbar slot both use it.
    val snackbarHostState = remember { SnackbarHostState() }
    // The body is keyed on the sheet state, so it is built only once for each sheet state. It gets
    // the State holders, so later values still reach it.
    val body = remember(host) {
        RegistrationsBodyContent(registrations, scope, sheetContent, host, cancelRegistrationId, event)
    }
    // The string is read here because stringResource is composable and cannot be called inside the
    // LaunchedEffect block. The error snackbar reuses the cancel sheet's title text.
    val errorText = stringResource(R.string.sheet_cancel_registration_title)

    // This collects the flow itself rather than the State, so the collector sees each emitted
    // value. The collection is cancelled when the screen leaves composition or navController
    // changes.
    LaunchedEffect(navController) {
        viewModel.registrations.collect(RegistrationsEmptyCollector(navController))
    }
    // The effect is keyed on the status, so it runs again each time the status changes. LOADING
    // and null fall through to the else branch.
    LaunchedEffect(cancellation.value?.status) {
        when (cancellation.value?.status) {
            Resource.Status.SUCCESS -> {
                // The effect built from the sheet state runs first. Then the cancellation is
                // cleared and the registrations are loaded again.
                ReloadRegistrationsEffect(host)()
                viewModel.clearCancellation()
                viewModel.reload()
            }
            Resource.Status.ERROR -> {
                RegistrationsRefreshEffect(host)()
                viewModel.clearCancellation()
                // showSnackbar suspends until the snackbar goes away. If the status key changes
                // first, the snackbar is cancelled together with the effect.
                snackbarHostState.showSnackbar(errorText)
            }
            else -> Unit
        }
    }

    ModalBottomSheetLayout(
        sheetState = host,
        sheetContent = {
            val shownEvent = event.value
            when (sheetContent.value) {
                // The contact sheet needs the event. While the event is still null, this branch
                // draws nothing.
                BottomSheetContent.ContactOrganizer -> if (shownEvent != null) {
                    ContactEventOrganizerBottomSheet(shownEvent, null) { id ->
                        navController.navigate(GlobalDirections.accountFragment(id))
                    }
                }
                // The selected registration is looked up by id in the current data. If the data is
                // null or no id matches, attendeesOf(null) gives an empty set. The divider is
                // shown only while a cancel is LOADING.
                BottomSheetContent.CancelRegistration -> CancelEventRegistrationBottomSheet(
                    eventRegistrationAttendees = attendeesOf(
                        registrations.value.data?.firstOrNull { it.id == cancelRegistrationId.value }
                    ),
                    showDivider = cancellation.value?.status == Resource.Status.LOADING,
                    onCancelRegistration = { cancelRegistrationId.value?.let { viewModel.cancelRegistration(it) } },
                )
                // When no sheet has been chosen, a 1 dp spacer keeps the sheet content from being
                // empty.
                null -> Spacer(Modifier.height(1.dp))
            }
        },
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = RegistrationsScreenLambdas.titleContent,
                    navigationIcon = {
                        IconButton(onClick = { navController.navigateUp() }) {
                            RegistrationsScreenLambdas.backIconContent()
                        }
                    },
                )
            },
            snackbarHost = { ScaffoldContentSlot(snackbarHostState).renderSnackbar(snackbarHostState) },
        ) { padding -> body.renderBody(padding) }
    }
}

/**
 * The value is read at call time, so a caller that keeps the State always gets the current
 * registrations.
 */
internal fun readRegistrations(
    registrations: State<Resource<List<EventRegistration>?>>,
): Resource<List<EventRegistration>?> = registrations.value

internal fun unwrapEvent(event: State<Event?>): Event? = event.value

internal fun writeBottomSheetContent(
    sheetContent: MutableState<BottomSheetContent?>,
    content: BottomSheetContent,
) {
    // This only changes which sheet is composed. The sheet state is not touched here, so the sheet
    // is not shown by this call.
    sheetContent.value = content
}

internal fun writeSelectedRegistrationId(cancelRegistrationId: MutableState<String?>, registrationId: String) {
    // The cancel sheet finds its registration by matching this id against the loaded list.
    cancelRegistrationId.value = registrationId
}

/**
 * The attendees of a registration as profile items: accounts by id, external attendees by e-mail.
 */
internal fun attendeesOf(registration: EventRegistration?): Set<ProfileListItem> =
    registration?.attendees.orEmpty().mapNotNull { attendee ->
        when (attendee) {
            is UserAttendee -> attendee.account?.let { ProfileListItem.fromAccount(it, attendee.company) }
            is ExternalAttendee -> ProfileListItem(
                id = attendee.email ?: "",
                title = attendee.name,
                subtitle = attendee.email,
                image = null,
                profileType = ProfileListItem.TYPE.ACCOUNT,
            )
            else -> null
        }
    }.toSet()

/**
 * One row a registration: who is registered, its status, and the actions on it.
 */
@Composable
internal fun showRegistrationsList(
    event: Event?,
    registrations: List<EventRegistration>,
    onContactClick: () -> Unit,
    onCancelClick: (String) -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // Rows are keyed by registration id, so they keep their identity when the list changes.
        // LazyColumn requires these keys to be unique.
        items(registrations, key = { it.id }) { registration ->
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                // While the event is null, the title is blank.
                Text(text = event?.title ?: "")
                // An attendee with no title is shown by its id. For an external attendee that id
                // is the e-mail.
                attendeesOf(registration).forEach { Text(text = it.title ?: it.id) }
                // The status is shown through toString. When there is no status, no line is drawn.
                registration.status?.let { Text(text = it.toString()) }
                // The contact callback takes no argument, so it is the same for every row.
                TextButton(onClick = onContactClick) {
                    Text(stringResource(R.string.follow_up_contact_event_organizer))
                }
                // Only this row's id is passed, and the caller decides what the cancel does.
                TextButton(onClick = { onCancelClick(registration.id) }) {
                    Text(stringResource(R.string.sheet_cancel_registration_title))
                }
            }
        }
    }
}
