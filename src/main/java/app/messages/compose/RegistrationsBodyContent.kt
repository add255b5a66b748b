/*
 * Renders the registrations screen body: a centred progress spinner while the registrations
 * resource is loading, otherwise the registration list for the current event. The contact and
 * cancel actions from the list both open a modal bottom sheet. Each first writes which sheet
 * content to show into shared state, then shows the sheet in a coroutine on the supplied scope.
 * Cancel also records the chosen registration id before the sheet opens.
 */
package app.messages.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.compose.BottomSheetContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

/**
 * All of these are passed in by the caller; only sheetContent and cancelRegistrationId are written
 * here, the rest are only read.
 */
class RegistrationsBodyContent(
    private val registrations: State<Resource<List<EventRegistration>?>>,
    private val scope: CoroutineScope,
    private val sheetContent: MutableState<BottomSheetContent?>,
    private val host: ModalBottomSheetState,
    private val cancelRegistrationId: MutableState<String?>,
    private val eventState: State<Event?>,
) {

    @Composable
    fun renderBody(paddingValues: PaddingValues) {
        // The early return after the spinner means the list is never composed while loading; every
        // other status, success or error, falls through to the list.
        if (readRegistrations(registrations).status == Resource.Status.LOADING) {
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator()
            }
            return
        }

        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.Center,
        ) {
            val event = unwrapEvent(eventState)
            // Null data, as on error, becomes an empty list, so the list is still rendered, just
            // with no rows.
            val list = readRegistrations(registrations).data ?: emptyList()
            showRegistrationsList(
                event = event,
                registrations = list,
                onContactClick = { launchContactSheet(scope, host, sheetContent) },
                onCancelClick = { registrationId ->
                    onCancelRequested(scope, cancelRegistrationId, host, sheetContent, registrationId)
                },
            )
        }
    }

    private fun launchContactSheet(
        scope: CoroutineScope,
        host: ModalBottomSheetState,
        sheetContent: MutableState<BottomSheetContent?>,
    ) {
        // The sheet content is written before host.show() is called, so show() runs with the contact
        // content already set.
        scope.launch {
            writeBottomSheetContent(sheetContent, BottomSheetContent.ContactOrganizer)
            host.show()
        }
    }

    private fun onCancelRequested(
        scope: CoroutineScope,
        cancelRegistrationId: MutableState<String?>,
        host: ModalBottomSheetState,
        sheetContent: MutableState<BottomSheetContent?>,
        registrationId: String,
    ) {
        // The id is written synchronously, before the coroutine starts, so it is already set when
        // the cancel content is chosen and the sheet appears.
        writeSelectedRegistrationId(cancelRegistrationId, registrationId)
        // host.show() suspends, so it runs in a coroutine and the click handler returns at once.
        scope.launch {
            writeBottomSheetContent(sheetContent, BottomSheetContent.CancelRegistration)
            host.show()
        }
    }
}
